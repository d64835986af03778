// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the pull-to-refresh and load-more callbacks.
package com.lcodecore.tkrefreshlayout;

/**
 * Only these two callbacks, while the library's adapter adds pulling, releasing and finish
 * callbacks.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
