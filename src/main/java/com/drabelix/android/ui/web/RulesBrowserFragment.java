/*
 * Shows a web page in a WebView under a title bar, both taken from the fragment arguments.
 * initData reads the arguments, sets up the WebView and loads the address. isBackPressed reports
 * whether the WebView used the back step for its own history, and the back arrow closes the page
 * only when it didn't.
 */
package com.drabelix.android.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.databinding.FragmentRulesWebBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 网页（协议、规则、活动页等）：参数 KEY_TITLE 为标题，KEY_URL 为要打开的地址。
 */
public class RulesBrowserFragment extends BaseFragment<FragmentRulesWebBinding, BaseViewModel> {
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_rules_web;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Missing arguments give a null title and no page load, which leaves an empty WebView.
        String title = bundle == null ? null : bundle.getString(KEY_TITLE);
        String url = bundle == null ? null : bundle.getString(KEY_URL);
        binding.title.setText(title);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBackPressed()) {
                    viewModel.finish();
                }
            }
        });
        WebSettings webSettings = binding.webView.getSettings();
        // Scripts and DOM storage are enabled for pages that need them; the wide viewport with
        // overview mode fits a desktop-width page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //页面内的链接仍在本页打开
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address here and returning true keeps every followed link inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    /**
     * 返回键先在网页内后退，退到第一页后再关闭页面。
     */
    @Override
    public boolean isBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }
}
