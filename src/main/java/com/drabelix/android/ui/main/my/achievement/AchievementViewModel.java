/*
 * Loads the invite-achievement list page by page from DataRepository and holds the invited count,
 * the coupon total, and the visibility of the empty state and the gift icon. The refresh and
 * load-more commands share getFeedbackList. The isRefresh flag and the page counter decide whether
 * a response replaces or extends observableList. Other commands go back, open the rules page, open
 * the share screen or hide the gift icon. The fragment observes the events in uc to stop spinners
 * and start the gift animation.
 */
package com.drabelix.android.ui.main.my.achievement;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.InviteAchievementBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.my.shareapp.ShareAppFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AchievementViewModel extends BaseViewModel<DataRepository> {

    /**
     * Next page to request, starting at 1. It moves forward only when a response carries at least
     * one user, so an empty or failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int count = 10;
    /**
     * Set by the command before each request and read in the response callback to decide whether
     * to clear the list.
     */
    private boolean isRefresh = true;
    //邀请人数
    public ObservableField<String> number = new ObservableField<>();
    //已获得优惠券金额
    public ObservableField<String> money = new ObservableField<>();

    /**
     * Visibility of the empty-state view. It starts GONE and is recomputed after every successful
     * response.
     */
    public ObservableField<Integer> hasDataVisible = new ObservableField<>(View.GONE);

    /**
     * Starts GONE and becomes VISIBLE only when a response leaves a non-empty list and gifImgUrl
     * is not empty.
     */
    public ObservableField<Integer> showGiftIcon = new ObservableField<>(View.GONE);
    /**
     * Set by the fragment from stored preferences.
     */
    public ObservableField<String> gifImgUrl = new ObservableField<>();

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableList<AchievementItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Binds each row's item view model to BR.viewModel in lay_achievement_item.
     */
    public ItemBinding<AchievementItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_achievement_item);

    //返回
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //查看规则
    public BindingCommand seeRulesCommend = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "邀请规则");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.picturebooks.example/newbb/record/distribution.jsp");
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand giftCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens ShareAppFragment in a container activity with no arguments.
            startContainerActivity(ShareAppFragment.class.getCanonicalName());
        }
    });

    public BindingCommand closeGiftCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Hides the icon only until the next response recomputes its visibility.
            showGiftIcon.set(View.GONE);
        }
    });

    public AchievementViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resets to the first page. The old items are cleared only when the response comes
            // back.
            page = 1;
            isRefresh = true;
            getFeedbackList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Keeps the page counter, so the request asks for the page after the last one that
            // returned users.
            isRefresh = false;
            getFeedbackList();
        }
    });

    /**
     * 查询列表
     */
    private void getFeedbackList() {
        // The repository call passes through the thread and exception transformers, then
        // subscribes with success, error and completion handlers. addSubscribe hands the
        // subscription to the base view model.
        addSubscribe(model.queryInviteAchievementList(page, count).compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<InviteAchievementBean>>() {
                    @Override
                    public void accept(MyBaseResponse<InviteAchievementBean> baseResponse) throws Exception {
                        // The spinners stop before anything else, even when the status is not 0.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // The list and counters change only on status 0 with a non-null payload.
                        // The visibility below is recomputed in every case.
                        if (baseResponse.getStatus() == 0) {
                            if (baseResponse.getUserDistributionList() != null) {
                                number.set("" + baseResponse.getUserDistributionList().getNumber());
                                money.set("" + baseResponse.getUserDistributionList().getSumCouponMoney());
                                if (isRefresh) {
                                    // Clearing happens only after a good payload, so a failed
                                    // refresh keeps the old items.
                                    observableList.clear();
                                }
                                if (baseResponse.getUserDistributionList().getUserList() != null && baseResponse.getUserDistributionList().getUserList().size() > 0) {
                                    for (UserBean inviteAchievement : baseResponse.getUserDistributionList().getUserList()) {
                                        AchievementItemViewModel itemViewModel = new AchievementItemViewModel(AchievementViewModel.this, inviteAchievement);
                                        observableList.add(itemViewModel);
                                    }
                                    // For example, page 1 returns 10 users and page becomes 2. If
                                    // page 2 then returns none, page stays 2.
                                    page++;
                                }
                            }
                        }
                        // Visibility follows the whole list, not just this response, so an empty
                        // load-more after earlier items keeps the empty view hidden.
                        if (observableList.size() > 0) {
                            hasDataVisible.set(View.GONE);
                            if (!TextUtils.isEmpty(gifImgUrl.get())) {
                                showGiftIcon.set(View.VISIBLE);
                                uc.starGiftAnimation.call();
                            } else {
                                showGiftIcon.set(View.GONE);
                            }
                        } else {
                            hasDataVisible.set(View.VISIBLE);
                            showGiftIcon.set(View.GONE);
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }

                }, new Action() {
                    // Completion stops the spinners again.
                    @Override
                    public void run() throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }

    /**
     * Groups the SingleLiveEvents the fragment observes. Each call sends one signal to the
     * fragment.
     */
    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
        //开始动画
        public SingleLiveEvent starGiftAnimation = new SingleLiveEvent<>();
    }
}
