/*
 * Builds the "more" screen: onCreateView inflates the layout, then ViewUtils.inject fills the
 * annotated view fields and ties each one's click to the handler method named in its @OnClick
 * string. Most handlers open another screen through ActivityCtrl.gotoActivity with the fragment's
 * context. The rate handler instead sends a view intent for this app's store page, and logout is
 * handed to ActivityCtrl.showLogout.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.drabelix.android.R;
import com.drabelix.android.ui.ActivityCtrl;
import com.drabelix.android.ui.activity.ActivityAbout;
import com.drabelix.android.ui.activity.ClassifyActivity;
import com.drabelix.android.ui.activity.FeedbackActivity;
import com.drabelix.android.ui.activity.FindActivity;
import com.drabelix.android.ui.activity.SchoolListActivity;
import com.drabelix.android.ui.activity.SettingActivity;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;

/**
 * More Fragment
 */
public class FragmentMore extends FragmentBase
{
    @InjectView(R.id.lay_about)
    @OnClick("onClickAbout")    
    private View layAbout;
    @InjectView(R.id.lay_love)
    @OnClick("onClickLove")    
    private View layLove;
    @InjectView(R.id.lay_feedback)
    @OnClick("onClickFeedback")    
    private View layFeedback;
    @InjectView(R.id.lay_setting)
    @OnClick("onClickSetting")     
    private View laySetting;
    @InjectView(R.id.btn_logout)
    @OnClick("onClickLogout")
    private Button btnLogout;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
 
        // Injection must come after inflation because the views are looked up in this inflated
        // tree; until it runs, the annotated fields are null and no click is bound.
        ViewUtils.inject(this, view);
        
        return view;
    }
    
    protected void onClickFind()
    {
        ActivityCtrl.gotoActivity(mContext, FindActivity.class);
    }
    
    protected void onClickClassify()
    {
        ActivityCtrl.gotoActivity(mContext, ClassifyActivity.class);
    }
    
    protected void onClickLocation()
    {
        ActivityCtrl.gotoActivity(mContext, SchoolListActivity.class); 
    }
    
    protected void onClickSetting()
    {
        ActivityCtrl.gotoActivity(mContext, SettingActivity.class);
    }
    
    protected void onClickFeedback()
    {
        ActivityCtrl.gotoActivity(mContext, FeedbackActivity.class);
    }
    
    protected void onClickLove()
    {
        // Builds a market URI from the app's own package name, so the store opens this app's own
        // listing.
        String uri = "market://details?id=" + mContext.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        // Starts the store activity as a new task, separate from this app's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    
    protected void onClickAbout()
    {
        ActivityCtrl.gotoActivity(mContext, ActivityAbout.class);
    }
    
    protected void onClickLogout()
    {
        // Logout is left entirely to ActivityCtrl; this fragment keeps no login state of its own.
        ActivityCtrl.showLogout(mContext);
    }
}
