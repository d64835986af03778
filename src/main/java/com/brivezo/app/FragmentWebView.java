/*
 * Fragment that shows a WebViewImprove built fresh in each onCreateView and loads content into it
 * through a Handler after a short delay, 300 ms for URLs and 100 ms for HTML strings. A URL load
 * sets isLoadingUrl, which blocks further loadUrl and loadData calls until the view reports
 * onUrlLoadComplete. onDestroy drops pending posts before destroying the view.
 */
package com.brivezo.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivezo.widget.WebViewImprove;

public class FragmentWebView extends BaseFragment implements WebViewImprove.IWebViewListener{

	private WebViewImprove mWebView;
	/**
	 * True only between onCreateView and onDestroyView; getWebView returns null outside that
	 * window.
	 */
	private boolean mIsWebViewAvailable;
	private String mUrl,mData;
	private boolean isLoadingUrl;
	private Handler mHandler=new Handler();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mWebView != null) {
            mWebView.destroy();
        }
		mWebView = new WebViewImprove(getActivity());
		mWebView.setIWebViewListener(this);
		mIsWebViewAvailable = true;
		return mWebView;
	}
	
	@Override
    public void onResume() {
        super.onResume();

    }
	
	@Override
    public void onPause() {
        super.onPause();
        
    }
	
	@Override
	public void onDestroyView() {
		mIsWebViewAvailable = false;
        super.onDestroyView();
    }
	
	@Override
	public void onDestroy() {
		// Queued load runnables are removed first, so none runs after mWebView is set to null.
		mHandler.removeCallbacksAndMessages(null);
		if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
            mWebView = null;
        }
		super.onDestroy();
	}
	
	@Override
	protected void onVisible() {

	}

	@Override
	protected void onInvisible() {

	}
	
	public WebView getWebView() {
        return mIsWebViewAvailable? mWebView : null;
    }
	
	public void setZoomable(boolean zoomable){
		if (mWebView != null) {
			mWebView.getSettings().setSupportZoom(zoomable);
		}
	}
	
	public void loadUrl(String url){
		// The runnable reads mUrl when it runs, so two calls within 300 ms, with "a" then "b",
		// both load "b".
		mUrl=url;
		if (mWebView == null || isLoadingUrl) {
            return;
        }
		mHandler.postDelayed(new Runnable() {
			public void run() {
				isLoadingUrl = true;
				mWebView.loadUrl(mUrl);
			}
		},300);
	}
	
	public void loadData(String data){
		mData=data;
		if (mWebView == null || isLoadingUrl) {
            return;
        }
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// Empty base and history URLs are passed along with the HTML.
				mWebView.loadDataWithBaseURL("", mData, "text/html", "UTF-8", "");
			}
		},100);
	}

	public void onUrlLoadComplete() {
		isLoadingUrl = false;
	}

	public void onReceivedCallbackUrl(String callbackUrl) {
		
	}

	public void onReceivedError(int errorCode, String description,
			String failingUrl) {
		
	}
	
}
