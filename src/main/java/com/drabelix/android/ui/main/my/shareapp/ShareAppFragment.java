/*
 * Shows the share poster screen and turns the view model's one-shot UI events into Android
 * actions. initData asks the view model to load the poster data, and initViewObservable subscribes
 * to four events in uc: save the poster, share it to WeChat chat, share it to WeChat Moments, and
 * open the rules page. The three image actions first request external storage read and write
 * permission through RxPermissions, then capture binding.layShare, the bound poster layout, as an
 * image; a refusal only shows a short toast. Every observer uses this fragment as its lifecycle
 * owner.
 */
package com.drabelix.android.ui.main.my.shareapp;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentShareappBinding;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.drabelix.android.utils.ScreenShotsUtil;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ShareAppFragment extends BaseFragment<FragmentShareappBinding, ShareAppViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_shareapp;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ShareAppViewModel initViewModel() {
        // The shared factory supplies the application and repository that ShareAppViewModel's
        // constructor needs; scoping the provider to this fragment gives each fragment instance
        // its own view model.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(ShareAppViewModel.class);
    }

    @Override
    public void initData() {
        // Starts the load; the poster text stays empty until the response arrives and fills the
        // bound fields.
        viewModel.queryShareAppData();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.screenShotsEvent .observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // RxPermissions emits one Boolean that is true only when both storage permissions
                // are granted, so granting just one counts as a refusal.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // The capture helper returns the saved file path; a null or
                                    // empty result counts as a failed save, and then no toast
                                    // appears at all.
                                    if (!TextUtils.isEmpty(ScreenShotsUtil.screenshots(binding.layShare, "zjhhAppPoster"))) {
                                        ToastUtils.showShort("保存成功");
                                    }
                                } else {
                                    ToastUtils.showShort("权限被拒绝");
                                }
                            }
                        });
            }
        });

        viewModel.uc.shareWeChat.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // Builds share parameters on the host activity, targets WeChat
                                    // chat, and shares a capture of the poster layout, reporting
                                    // the outcome to the view model's shareListener.
                                    ShareUtils.creatShareParams(getActivity())
                                            .setShareMedia(SHARE_MEDIA.WEIXIN)
                                            .shareViewShots(viewModel.shareListener, binding.layShare);
                                } else {
                                    ToastUtils.showShort("权限被拒绝");
                                }
                            }
                        });
            }
        });

        viewModel.uc.shareWeChatMomments.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Permission is requested again on every tap; permissions already granted are
                // resolved without showing a prompt.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // Same flow as the chat share, but the target is
                                    // WEIXIN_CIRCLE, so the same poster capture goes to Moments.
                                    ShareUtils.creatShareParams(getActivity())
                                            .setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .shareViewShots(viewModel.shareListener, binding.layShare);
                                } else {
                                    ToastUtils.showShort("权限被拒绝");
                                }
                            }
                        });
            }
        });

        viewModel.uc.seeRuleEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The rules page gets its title and address through keys defined by
                // RulesBrowserFragment and is opened by class name inside the container activity.
                Bundle bundle = new Bundle();
                bundle.putString(RulesBrowserFragment.KEY_TITLE, "活动规则");
                bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.app-host.example/newbb/record/invitation_rule.html");
                startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
            }
        });
    }

    private ShareData creatShareData() {
        ShareData data = new ShareData();
        data.type = ShareData.ShareType.image;
        String path = ScreenShotsUtil.screenshots(binding.layShare, "zjhhAppPoster");
        if (!TextUtils.isEmpty(path)) {
            data.imagePath = path;
        }
        return data;
    }
}
