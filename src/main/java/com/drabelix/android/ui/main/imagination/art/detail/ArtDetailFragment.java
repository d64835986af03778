/*
 * Shows the detail page for one art item by loading a web page into a WebView, using the view
 * model's url prefix followed by the id of the ArtBean passed in the fragment arguments. initData
 * reads the bean and stores it in the view model. It configures the WebView and only then starts
 * loading, so the client and listeners are in place before the first navigation. Link clicks stay
 * inside the WebView, and downloads are handed to the system. The back key walks the WebView
 * history before the fragment lets it through. A share event from the view model opens a share
 * dialog for the bean.
 */
package com.drabelix.android.ui.main.imagination.art.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.ArtBean;
import com.drabelix.android.databinding.FragmentArtDetailBinding;
import com.drabelix.android.ui.dialog.share.ShareInformationDetailDialog;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ArtDetailFragment extends BaseFragment<FragmentArtDetailBinding, ArtDetailViewModel> {
    @Override
    public ArtDetailViewModel initViewModel() {
        // The view model is scoped to this fragment and built by the app-wide factory, which
        // supplies the Application and repository its constructor takes.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(ArtDetailViewModel.class);
    }

    @Override
    public void initData() {
        // The caller must put a Serializable ArtBean under the key "ArtBean"; missing arguments or
        // a null bean fail here or at getId below.
        ArtBean bean = (ArtBean) getArguments().getSerializable("ArtBean");
        // Storing the bean first lets shareCommand emit it later without the fragment passing it
        // again.
        viewModel.bean.set(bean);
        initWebView();
        // The id is concatenated as text onto the prefix, which ends in "id=", so an id of 15
        // yields the prefix plus "15".
        binding.webView.loadUrl(viewModel.url+bean.getId());
    }
    private void initWebView() {
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = binding.webView.getSettings();
        // File access and universal access from file URLs are off, while DOM storage and
        // JavaScript are on, since the page's jsstart function is invoked after each load.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode fits the page width to the screen; pinch zoom is
        // allowed but the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link navigation
                // inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //在开始加载网页时会回调
                super.onPageStarted(view, url, favicon);
            }

            // Runs after every finished load, including pages reached through links, and each time
            // calls jsstart in the current page.
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成的回调
                binding.webView.loadUrl("javascript:jsstart()");
                super.onPageFinished(view, url);
            }
        });
        binding.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 下载文件时交给系统打开该地址
                Uri uri = Uri.parse(url);
                // Size, MIME type and user agent are ignored; the URL goes to whatever app handles
                // ACTION_VIEW, and startActivity throws ActivityNotFoundException if none does.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        binding.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of back is consumed, and only when history exists; otherwise
                // false lets the host handle back, which leaves the page.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void initViewObservable() {
        viewModel.uc.share.observe(this, new Observer<ArtBean>() {
            @Override
            public void onChanged(ArtBean bean) {
                // The WebView's context is cast to FragmentActivity, so the view must have been
                // inflated with such a context; the bean is the one stored in initData.
                ShareInformationDetailDialog dialog = new ShareInformationDetailDialog((FragmentActivity) binding.webView.getContext(), bean);
                dialog.show();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_art_detail;
    }

    @Override
    public int initVariableId() {
        // The layout variable that receives this fragment's view model.
        return BR.viewModel;
    }
}
