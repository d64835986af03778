/*
 * Shows a course section's drawing steps in a WebView and opens a share dialog on request.
 * initData reads the "ClazzSectionBean" argument, stores it in the view model's bean, configures
 * the WebView and loads the bean's url. The view model's shareEvent is the only trigger for
 * ShareClazzStepsDialog, which receives that same bean.
 */
package com.drabelix.android.ui.main.course.watch.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.CourseSectionItemBean;
import com.drabelix.android.databinding.FragmentClazzStepsBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 课程小节的绘画步骤：参数 "ClazzSectionBean" 的 url 在网页中打开，分享按钮弹出 ShareClazzStepsDialog。
 */
public class ClazzStepsFragment extends BaseFragment<FragmentClazzStepsBinding, ClazzStepsViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_clazz_steps;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        CourseSectionItemBean bean = (CourseSectionItemBean) getArguments().getSerializable("ClazzSectionBean");
        // Stored before loading, so the layout binding and any later share dialog use the same
        // bean.
        viewModel.bean.set(bean);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays the page out at its own width and
        // starts it zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView instead of a separate browser. Returning true
                // tells the WebView the navigation has been handled.
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.loadUrl(bean.getUrl());
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.shareEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The bean is read at click time, so the dialog receives whatever initData stored.
                new ShareClazzStepsDialog(getActivity(), viewModel.bean.get()).show();
            }
        });
    }
}
