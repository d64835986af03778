/*
 * Shows one course's detail: it reads the course id and a fromWatch flag from its arguments, hands
 * them to CourseDetailViewModel and asks it to load the course. It then restyles the header as the
 * app bar expands or collapses, and reacts to three view model events. These are sharing the
 * course through a dialog that awards points on success, opening a purchase dialog, and loading a
 * web page into the embedded WebView with a progress bar.
 */
package com.drabelix.android.ui.main.course.detail;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.databinding.FragmentCourseDetailBinding;
import com.drabelix.android.ui.dialog.pay.BuyClazzDialog;
import com.drabelix.android.ui.dialog.share.ShareClazzDialog;
import com.drabelix.android.utils.AppBarStateChangeListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CourseDetailFragment extends BaseFragment<FragmentCourseDetailBinding, CourseDetailViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_course_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CourseDetailViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to this fragment, so each detail screen gets its own view model from
        // AppViewModelFactory.
        return ViewModelProviders.of(this, factory).get(CourseDetailViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if(bundle == null){
            // Without arguments there is no course id, so the fragment skips the query, the
            // strikethrough and the app bar listener.
            return;
        }
        String courseId = bundle.getString("courseId");
        // fromWatch defaults to false when the caller did not set it, as with
        // CourseItemViewModel's row click, which only puts courseId.
        viewModel.fromWatch = bundle.getBoolean("fromWatch",false);
        viewModel.id = courseId;
        viewModel.queryCourseDetail();
        //设置删除线
        binding.primaryPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        setViewListener();
    }

    public void setViewListener() {
        // Only the fully expanded and fully collapsed states change the header: expanded hides the
        // title and tints the icons white, collapsed shows it and tints them black. Any other
        // state leaves the header as it was.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.title.setVisibility(View.INVISIBLE);
                    binding.ivBack.setColorFilter(Color.WHITE);
                    binding.ivShare.setColorFilter(Color.WHITE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    binding.title.setVisibility(View.VISIBLE);
                    binding.ivBack.setColorFilter(Color.BLACK);
                    binding.ivShare.setColorFilter(Color.BLACK);

                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        // The share dialog needs a FragmentActivity, taken from the share icon's context, and
        // reports share results through the UMShareListener built here.
        viewModel.uc.shareCourse.observe(this, new Observer<ClazzBean>() {
            @Override
            public void onChanged(ClazzBean clazzBean) {
                //分享课程
                ShareClazzDialog dialog = new ShareClazzDialog((FragmentActivity) binding.ivShare.getContext(), clazzBean, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    // Points are added only when the share platform reports a result; start, error
                    // and cancel do nothing.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        //给用户增加积分
                        viewModel.addIntegral();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                dialog.show();
            }
        });
        viewModel.uc.buyClazz.observe(this, new Observer<ClazzBean>() {
            @Override
            public void onChanged(ClazzBean clazz) {
                // A null course is ignored, so no purchase dialog opens without a course.
                if(clazz != null){
                    //购买课程
                    BuyClazzDialog dialog = new BuyClazzDialog(clazz);
                    // The tag buyClazzDialog names the dialog in the fragment manager.
                    dialog.show(getFragmentManager(),"buyClazzDialog");
                }
            }
        });
        viewModel.uc.loadWebUrl.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // WebView calls must run on the UI thread, so the setup and the load are posted
                // there even if the event arrives elsewhere.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebSettings webSettings = binding.webview.getSettings();
                        webSettings.setAllowFileAccess(false);
                        webSettings.setAllowUniversalAccessFromFileURLs(false);
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);//网页存储
                        binding.webview.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {
                                // The bar hides once loading reaches 100 and shows the current
                                // value for any lower progress, e.g. 40 shows the bar at 40.
                                if (newProgress == 100) {
                                    binding.progressBar.setVisibility(View.GONE);
                                } else {
                                    binding.progressBar.setVisibility(View.VISIBLE);
                                    binding.progressBar.setProgress(newProgress);
                                }
                            }

                        });

                        webSettings.setBlockNetworkImage(false);//是否开启图像资源加载
                        //以兼容模式加载http与https混合内容
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // setMixedContentMode exists only from API 21, so older devices keep
                            // their default mixed content handling.
                            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        // The settings and the chrome client are applied before loadUrl so they
                        // govern this page load.
                        binding.webview.loadUrl(url);
                    }
                });
            }
        });
    }
}
