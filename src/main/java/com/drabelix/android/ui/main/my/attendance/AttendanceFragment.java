/*
 * Shows a student attendance web page for the signed-in user in a WebView. initData first sets up
 * the WebView clients and settings, then finds the attendance base address, either from the
 * "StudentAttendance" preference or from the system_queryparams call. It then runs queryUserHaving
 * to get the user's bound phone number, and loads the page only when both the address and the
 * number are present. studentAttendanceBaseUrl is shared state: it is written before
 * queryUserHaving runs and is read later by isAttendanceOrigin to decide web permission requests.
 * Back presses step through the web history before they leave the screen.
 */
package com.drabelix.android.ui.main.my.attendance;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.SystemQueryParamsBean;
import com.drabelix.android.databinding.FragmentMyAttendanceBinding;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class AttendanceFragment extends BaseFragment<FragmentMyAttendanceBinding, BaseViewModel> {

    private String studentAttendanceBaseUrl;

    @Override
    public void initData() {
        binding.back.setOnClickListener(backClick);
        // The title stays blank until the loaded page reports a usable title through
        // onReceivedTitle.
        binding.title.setText("");
        // The clients and settings must be in place before ensureStudentAttendanceUrlThenLoad can
        // call loadUrl, so this order matters.
        initWebView();
        ensureStudentAttendanceUrlThenLoad();
    }

    @Override
    public boolean isBackPressed() {
        // Returning true means the press was handled by stepping back in the web history; false
        // leaves the press to the caller.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same history rule as isBackPressed, but when there is no history the toolbar back button
     * closes the screen through viewModel.finish().
     */
    View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                viewModel.finish();
            }
        }
    };

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_attendance;
    }

    private void initWebView() {
        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is confirmed at once and true is returned, so no dialog appears and
                // the page script continues as if the user pressed OK.
                result.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // PermissionRequest exists only from Lollipop on, so this check guards the calls
                // on it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isAttendanceOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null, empty and "http"-prefixed titles, such as a raw address, all clear the
                // header, so a page's address never appears as its title.
                if (!TextUtils.isEmpty(title)) {
                    if (title.startsWith("http")) {
                        binding.title.setText("");
                    } else {
                        binding.title.setText(title);
                    }
                } else {
                    binding.title.setText("");
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = binding.webView.getSettings();
        // Local file access and saved form data and passwords are switched off; the attendance
        // page itself needs only JavaScript and DOM storage.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持多窗口，多窗口必须支持JS
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, and returning true tells the
                // WebView the host has handled it, so links never leave the app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in-app; the URL is passed to whatever app handles
                // ACTION_VIEW, and the download is ignored if no app can.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
    }

    /**
     * Returns false when the origin is null, when no base address is known yet, or when the base
     * address lacks a host or scheme. Otherwise it compares only host and scheme, ignoring case;
     * port and path are not checked.
     */
    private boolean isAttendanceOrigin(Uri origin) {
        if (origin == null || TextUtils.isEmpty(studentAttendanceBaseUrl)) {
            return false;
        }
        Uri base = Uri.parse(studentAttendanceBaseUrl);
        return base.getHost() != null && base.getScheme() != null
                && base.getHost().equalsIgnoreCase(origin.getHost())
                && base.getScheme().equalsIgnoreCase(origin.getScheme());
    }

    /**
     * 确保拿到学员考勤 H5 地址后再拼 mobile 拉取页面；地址优先取本地 SP，否则调用 system_queryparams
     */
    private void ensureStudentAttendanceUrlThenLoad() {
        // This dialog is dismissed only in queryUserHaving's callbacks, and every path below ends
        // up calling queryUserHaving.
        showDialog("加载中...");
        String cached = SPUtils.getInstance().getString("StudentAttendance", "");
        if (!TextUtils.isEmpty(cached)) {
            studentAttendanceBaseUrl = cached;
            queryUserHaving();
            return;
        }
        RetrofitClient.getInstance().create(ApiService.class).system_queryparams()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<SystemQueryParamsBean>>() {
                    @Override
                    public void accept(MyBaseResponse<SystemQueryParamsBean> response) throws Exception {
                        // A null response, null data or an empty address clears the field.
                        // isAttendanceOrigin then denies every request, and queryUserHaving
                        // reports the missing configuration.
                        if (response != null && response.getData() != null
                                && !TextUtils.isEmpty(response.getData().getStudentAttendance())) {
                            studentAttendanceBaseUrl = response.getData().getStudentAttendance();
                            SPUtils.getInstance().put("StudentAttendance", studentAttendanceBaseUrl);
                        } else {
                            studentAttendanceBaseUrl = null;
                        }
                        // queryUserHaving is called even without an address, so the dialog is
                        // still dismissed and the phone-binding messages are still shown.
                        queryUserHaving();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed parameter query is treated the same as an unconfigured address.
                        studentAttendanceBaseUrl = null;
                        queryUserHaving();
                    }
                });
    }

    /**
     * Fetches the user's phone-binding state and, when a number is bound and the base address is
     * known, loads the attendance page for that number.
     */
    private void queryUserHaving() {
        RetrofitClient.getInstance().create(ApiService.class).queryUserHaving()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        dismissDialog();
                        // A non-zero status, or a flag other than 0 or 1, just dismisses the
                        // dialog and leaves the page blank with no message.
                        if (response != null && response.getStatus() == 0) {
                            //是否绑定手机号。1：有，0：无
                            if (response.getFlag() == 0) {
                                ToastUtils.showShort("未绑定手机号");
                            } else if (response.getFlag() == 1) {
                                if (!TextUtils.isEmpty(response.getMobile())) {
                                    // The address is checked only after a bound number is
                                    // confirmed, so the phone messages take precedence over the
                                    // configuration message.
                                    if (TextUtils.isEmpty(studentAttendanceBaseUrl)) {
                                        ToastUtils.showShort("学员考勤链接未配置，请联系管理员");
                                        return;
                                    }
                                    binding.webView.loadUrl(buildAttendanceUrl(studentAttendanceBaseUrl, response.getMobile()));
                                } else {
                                    ToastUtils.showShort("号码为空");
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // Only ResponseThrowable errors show a message; any other error just
                        // closes the dialog.
                        if (throwable instanceof ResponseThrowable) {
                            ResponseThrowable e = (ResponseThrowable) throwable;
                            ToastUtils.showShort(e.message);
                        }
                    }
                });
    }

    /**
     * 将 mobile 拼入 H5 地址：支持占位符 {mobile}，或已有 mobile= 参数，否则自动追加 mobile=
     */
    private String buildAttendanceUrl(String baseUrl, String mobile) {
        // Returns an empty string for an empty base address, and returns the base unchanged when
        // there is no number.
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        if (TextUtils.isEmpty(mobile)) {
            return baseUrl;
        }
        if (baseUrl.contains("{mobile}")) {
            return baseUrl.replace("{mobile}", mobile);
        }
        if (baseUrl.contains("mobile=")) {
            return baseUrl + mobile;
        }
        String separator = baseUrl.contains("?") ? "&" : "?";
        return baseUrl + separator + "mobile=" + mobile;
    }
}
