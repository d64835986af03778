/*
 * Both refresh callbacks have empty bodies, so calling onRefresh or loadMore has no effect.
 */
package com.drabelix.android.ui.fragment;

import com.brivezo.widget.improve.IOnRefreshListener;

public class FragmentSix extends FragmentBase implements IOnRefreshListener
{

    @Override
    public void onRefresh()
    {
    }

    @Override
    public void loadMore()
    {
    }

}
