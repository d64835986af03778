/*
 * Binds refresh and load-more commands to a TwinklingRefreshLayout through a single
 * RefreshListenerAdapter, so the layout's refresh callback runs the refresh command and its
 * load-more callback runs the load-more command.
 */
package com.drabelix.android.binding.twinklingrefreshlayout;

import androidx.databinding.BindingAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * description ：View控件的BindingAdapter
 */
public class ViewAdapter {

    /**
     * 给TwinklingRefreshLayout设置刷新和加载更多的命令
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(final TwinklingRefreshLayout refreshLayout,
                                                   final BindingCommand onRefreshCommand,
                                                   final BindingCommand onLoadMoreCommand) {
        // Each binding replaces the layout's listener. With requireAll = false either attribute
        // may be absent; its command then arrives as null and is skipped.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The super call keeps the adapter's own handling before the command runs.
                super.onRefresh(refreshLayout);
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }

}
