/*
 * Holds the state and actions of the "my" page. initData always fetches the signed-out slogan and
 * the system parameters. When a user is logged in, it also loads the profile, the baby list and
 * the unread message count. These results land in observable fields that the layout binds to.
 * Fresh data is pulled on several triggers: the RxBus "login_in" message, the Messenger refresh
 * token, and each resume. A "login_out" message resets the profile and clears the babies. Menu
 * entries are BindingCommands, and most of them send a signed-out user to login instead of the
 * target page. The attached fragment is used only for the camera permission request.
 */
package com.drabelix.android.ui.main.my;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.MessageCountBean;
import com.drabelix.android.bean.SystemQueryParamsBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel;
import com.drabelix.android.ui.main.my.about.AboutFragment;
import com.drabelix.android.ui.main.my.achievement.AchievementFragment;
import com.drabelix.android.ui.main.my.attendance.AttendanceFragment;
import com.drabelix.android.ui.main.my.attention.AttentionFragment;
import com.drabelix.android.ui.main.my.coupon.CouponFragment;
import com.drabelix.android.ui.main.my.fans.FansFragment;
import com.drabelix.android.ui.main.my.feedback.FeedbackListFragment;
import com.drabelix.android.ui.main.my.integral.IntegralFragment;
import com.drabelix.android.ui.main.my.medal.MyMedalFragment;
import com.drabelix.android.ui.main.my.mycourse.MyCourseFragment;
import com.drabelix.android.ui.main.my.mystudents.MyStudentsCampusFragment;
import com.drabelix.android.ui.main.my.offline.OffLineFragment;
import com.drabelix.android.ui.main.my.review.ReviewFragment;
import com.drabelix.android.ui.main.my.setting.SettingFragment;
import com.drabelix.android.ui.main.my.shareapp.ShareAppFragment;
import com.drabelix.android.ui.main.my.userdetail.UserDetailFragment;
import com.drabelix.android.ui.notification.NotificationFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MyViewModel extends BaseViewModel<DataRepository> {
    /**
     * Starts false and is re-read from UserManager in onStart, in onResume and on the login/logout
     * bus messages.
     */
    public ObservableField<Boolean> isLogin = new ObservableField<>(false);
    public ObservableField<UserBean> bean = new ObservableField<>();
    public ObservableField<String> msgCount = new ObservableField<>();
    /**
     * The badge starts hidden and is shown only while the summed unread count is above zero.
     */
    public ObservableField<Integer> msgCountVisible = new ObservableField<>(View.GONE);
    public ObservableField<Integer> couponCountVisible = new ObservableField<>(View.GONE);
    /**
     * The review entry stays hidden until isTeacher finds the local teacher flag set.
     */
    public ObservableField<Integer> showReview = new ObservableField<>(View.GONE);
    public ObservableField<String> noLoginSlogan = new ObservableField<>();
    public ObservableField<String> inviteFriendsImgUrl = new ObservableField<>();

    /**
     * Set by setContext and read only by attendanceCommand, which needs it to build RxPermissions.
     */
    Fragment fragment;
    public MyViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // Registering in the constructor means a refresh message reaches this ViewModel from the
        // moment it exists, even before initData has run.
        registerMessengerListener();
    }

    public UIChangeObservable uc = new UIChangeObservable();
    public class UIChangeObservable {
        /**
         * Carries the clicked baby to MyFragment, which observes it and shows the settings dialog.
         */
        public SingleLiveEvent<BabyBean> showBabySettingDialog = new SingleLiveEvent<>();
    }

    // ===  宝宝列表  ========================================================================================
    public ObservableList<MyBabyItemViewModel> observableBabyList = new ObservableArrayList<>();
    //宝宝列表条目的绑定
    public ItemBinding<MyBabyItemViewModel> itemBabyBinding = ItemBinding.of(BR.viewModel, R.layout.lay_my_baby_item);
    // ===  宝宝列表  ========================================================================================


    public void initData(){
        // The slogan and system parameters are loaded whether or not a user is logged in. The
        // three calls below need a user id or session, so they run only after login.
        queryNoLoginSlogan();//查询非登录状态下的宣传语+title

        //获取系统参数
        fetchSystemQueryParamsCache();

        if (UserManager.isLogin()){
            getUserInfo();//拉取个人信息
            getBabyAll();//拉取宝宝信息
            queryMsgCount();//拉取消息数量
        }
    }


    /**
     * Caches server parameters in SPUtils for other pages to read. A failed request changes
     * nothing, because the error consumer is empty.
     */
    private void fetchSystemQueryParamsCache() {
        addSubscribe(model.system_queryparams()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的过滤
                .subscribe(new Consumer<MyBaseResponse<SystemQueryParamsBean>>() {
                    @Override
                    public void accept(@NonNull MyBaseResponse<SystemQueryParamsBean> response) throws Exception {
                        // Each parameter is handled separately, so one empty value does not block
                        // the others.
                        if (response != null && response.getData() != null) {
                            SystemQueryParamsBean paramsBean = response.getData();
                            // ClassList, AttendanceNotice and BookClass are written only when
                            // non-empty. An empty value keeps whatever was cached earlier.
                            if (!TextUtils.isEmpty(paramsBean.getClassList())) {
                                //存储班级id+班级名称
                                SPUtils.getInstance().put("ClassList", paramsBean.getClassList());
                            }
                            if (!TextUtils.isEmpty(paramsBean.getAttendanceNotice())) {
                                //存储考勤提示
                                SPUtils.getInstance().put("AttendanceNotice", paramsBean.getAttendanceNotice());
                            }
                            if (!TextUtils.isEmpty(paramsBean.getBookClass())) {
                                SPUtils.getInstance().put("BookClass", paramsBean.getBookClass());
                            }
                            // InviteFriends is also pushed to the bound image URL. When the value
                            // is empty, both the URL and the cached key are cleared so an old
                            // image does not linger.
                            if (!TextUtils.isEmpty(paramsBean.getInviteFriends())) {
                                SPUtils.getInstance().put("InviteFriends", paramsBean.getInviteFriends());
                                inviteFriendsImgUrl.set(paramsBean.getInviteFriends());
                            } else {
                                inviteFriendsImgUrl.set(null);
                                SPUtils.getInstance().remove("InviteFriends");
                            }
                            // StudentAttendance is removed when empty, so readers see no value
                            // rather than a stale one.
                            if (!TextUtils.isEmpty(paramsBean.getStudentAttendance())) {
                                SPUtils.getInstance().put("StudentAttendance",paramsBean.getStudentAttendance());
                            } else {
                                SPUtils.getInstance().remove("StudentAttendance");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                })
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Login state can change on other pages while this one is stopped, so it is re-read on
        // every start.
        isLogin.set(UserManager.isLogin());
    }

    @Override
    public void onResume() {
        isLogin.set(UserManager.isLogin());
        // The unread count is refreshed on every resume even when logged out. Its error handler
        // only toasts a ResponseThrowable message.
        queryMsgCount();
    }

    /**
     * The subscription is kept so removeRxBus can take exactly this one out of RxSubscriptions.
     */
    private Disposable mSubscription;
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Listens for the string messages "login_in" and "login_out" on the default bus. Any other
        // string is ignored.
        RxSubscriptions.add(mSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String message) throws Exception {
                if ("login_in".equals(message)) {
                    //登录
                    isLogin.set(true);
                    // initData runs before isTeacher. UserManager now reports a login, so initData
                    // also loads the profile, babies and messages.
                    initData();
                    isTeacher();
                } else if ("login_out".equals(message)) {
                    //登出
                    UserBean bean = new UserBean();
                    bean.setAvatarBig("");
                    MyViewModel.this.bean.set(bean);
                    isLogin.set(false);
                    observableBabyList.clear();
                }
            }
        }));
    }
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }

    /**
     * Any String sent with the token "token_myviewmodel_refresh" reloads the page through
     * initData. The payload itself is not used.
     */
    private void registerMessengerListener() {
        //收到刷新消息时重新加载页面数据
        Messenger.getDefault().register(this, "token_myviewmodel_refresh", true, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                initData();
            }
        }, String.class);
    }

    public void clickBabyItem(BabyBean bean) {
        // Called with a row's baby. The value is only relayed through uc, and the dialog is built
        // in the fragment.
        uc.showBabySettingDialog.setValue(bean);
    }


    // ===  用户点击  ========================================================================================
    public BindingCommand loginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LoginUtils.getInstance().login();
        }
    });

    public BindingCommand userDetailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The profile page gets the current user's id under "userId". A signed-out user is
            // sent to login instead.
            if (UserManager.isLogin()) {
                Bundle bundle=new Bundle();
                bundle.putString("userId", UserManager.getUserId());
                startContainerActivity(UserDetailFragment.class.getCanonicalName(),bundle);
            } else {
                LoginUtils.getInstance().login();
            }

        }
    });


    /**
     * 关注
     */
    public BindingCommand attentionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // This gate repeats in most commands below: a signed-out user is sent to login and the
            // target page is not opened. aboutCommand and settingCommand skip it.
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(AttentionFragment.class.getCanonicalName());
        }
    });

    /**
     * 粉丝
     */
    public BindingCommand fansCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(FansFragment.class.getCanonicalName());
        }
    });

    /**
     * 消息通知
     */
    public BindingCommand msgCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(NotificationFragment.class.getCanonicalName());
        }
    });

    /**
     * 添加宝宝
     */
    public BindingCommand addBabyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Opened without a bundle, unlike the edit path in MyFragment, which passes a
            // "BabyBean".
            if (UserManager.isLogin()) {
                startContainerActivity(SetBabyFragment.class.getCanonicalName());
            } else {
                LoginUtils.getInstance().login();
            }

        }
    });

    /**
     * 我的课程
     */
    public BindingCommand myLearnCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(MyCourseFragment.class.getCanonicalName());


        }
    });


    /**
     * 我的积分
     */
    public BindingCommand myIntegralCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(IntegralFragment.class.getCanonicalName());
        }
    });


    /**
     * 优惠券
     */
    public BindingCommand myCouponCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(CouponFragment.class.getCanonicalName());

        }
    });


    /**
     * 我的勋章
     */
    public BindingCommand myMedalCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(MyMedalFragment.class.getCanonicalName());

        }
    });

    /**
     *  分享应用
     */
    public BindingCommand shareAppCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(ShareAppFragment.class.getCanonicalName());

        }
    });

    /**
     *  业绩
     */
    public BindingCommand achievementCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(AchievementFragment.class.getCanonicalName());

        }
    });

    /**
     *  我的学生
     */
    public BindingCommand myStudentsCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }

            startContainerActivity(MyStudentsCampusFragment.class.getCanonicalName());

        }
    });

    /**
     *  点评
     */
    public BindingCommand reviewCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(ReviewFragment.class.getCanonicalName());

        }
    });

    public BindingCommand attendanceCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            // Without setContext the fragment is null, and a logged-in click does nothing: no
            // permission request, no page and no toast.
            if (fragment != null) {
                RxPermissions rxPermissions = new RxPermissions(fragment);
                // The page opens only if the camera permission is granted. A refusal shows a short
                // toast and stays on this page.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    //检查的权限被授权
                                    startContainerActivity(AttendanceFragment.class.getCanonicalName());
                                } else {
                                    ToastUtils.showShort("权限被拒绝");
                                }
                            }
                        });
            }
        }
    });


    /**
     *  线下VIP课
     */
    public BindingCommand offlineVIPCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }

            startContainerActivity(OffLineFragment.class.getCanonicalName());

        }
    });


    /**
     *  关于我们
     */
    public BindingCommand aboutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // No login check, so this page opens for signed-out users too.
            startContainerActivity(AboutFragment.class.getCanonicalName());
        }
    });

    /**
     *  问题反馈
     */
    public BindingCommand problemFeedbackCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){
                LoginUtils.getInstance().login();
                return;
            }
            startContainerActivity(FeedbackListFragment.class.getCanonicalName());
        }
    });


    /**
     *  设置
     */
    public BindingCommand settingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Like aboutCommand, settings opens without a login check.
            startContainerActivity(SettingFragment.class.getCanonicalName());
        }
    });

// ===  用户点击结束  ========================================================================================

    public void setContext(Fragment mFragment) {
        // Keeps a reference to the fragment for as long as this ViewModel lives. MyFragment calls
        // this from initData.
        fragment = mFragment;
    }



    /**
     * Reads the teacher flag from the repository's local store, not from the network. It is called
     * on fragment resume and after login.
     */
    public void isTeacher() {
        //判断是否展示点评
        if (model.getIsTeacherLocal()) {
            showReview.set(View.VISIBLE);
        } else {
            showReview.set(View.GONE);
        }
    }

    public void saveBabyToLocal(BabyBean bean) {
        model.saveBabyToLocal(bean);
    }



    // ===  网络请求  ========================================================================================
    public void getBabyAll() {
        // On success, the whole row list is rebuilt from the server's list.
        addSubscribe(model.getBabyAll()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的过滤
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<BabyBean>>>() {
                    @Override
                    public void accept(@NonNull MyBaseResponse<List<BabyBean>> response) throws Exception {
                        if (response != null) {
                            // A missing list leaves the current rows as they are. An empty list
                            // clears them, so deleting the last baby on the server clears the list here.
                            // Rows are replaced whenever a list comes back.
                            if (response.getBabyList() != null) {
                                observableBabyList.clear();
                                for (BabyBean bean : response.getBabyList()) {
                                    // Each row gets this ViewModel so that its click can reach
                                    // clickBabyItem.
                                    MyBabyItemViewModel myBabyItemViewModel = new MyBabyItemViewModel(MyViewModel.this, bean);
                                    observableBabyList.add(myBabyItemViewModel);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Only a ResponseThrowable produces a toast with its message. Other errors
                        // leave the list unchanged and silent.
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) e).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
        );
    }

    public void getUserInfo() {
        addSubscribe(model.queryUserInfo(UserManager.getUserId())
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的过滤
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<UserBean>>() {
                    @Override
                    public void accept(@NonNull MyBaseResponse<UserBean> response) throws Exception {
                        // The profile is applied only when the response carries a user. The same
                        // user is pushed into UserManager so other screens see the update.
                        if (response != null && response.getUser() != null) {
                            bean.set(response.getUser());
                            UserManager.updateUserMember(response.getUser());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) e).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
        );
    }


    public void queryMsgCount() {
        addSubscribe(model.queryMsgCount()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的过滤
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MessageCountBean>() {
                    @Override
                    public void accept(@NonNull MessageCountBean response) throws Exception {
                        if (response != null) {
                            // The three unread counters are summed. For example, 2 + 0 + 1 gives
                            // 3, so the badge is shown with "3".
                            int count = response.getNrcCnt() + response.getNrgCnt() + response.getLiveCnt();
                            // A total of zero or less hides the badge, and the last text stays in
                            // msgCount. A negative total would also hide it.
                            if (count > 0) {
                                msgCountVisible.set(View.VISIBLE);
                                msgCount.set(count + "");
                            } else {
                                msgCountVisible.set(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) e).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
        );
    }

    public void setCurrentBaby(BabyBean bean) {
        HashMap<String, String> params = new HashMap<>();
        // The baby id is sent with current set to "1", together with the fixed "aoru" value. The
        // other fields of the baby are not sent.
        params.put("id", bean.getId() + "");
        params.put("aoru", "upd");
        params.put("current", "1");
        addSubscribe(model.updateBabyInfo(params)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的过滤
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(@NonNull MyBaseResponse response) throws Exception {
                        // The list is reloaded only after the update succeeds, so every row's
                        // current flag comes from the server. A failure shows nothing and leaves
                        // the list as it was.
                        getBabyAll();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable e) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
        );
    }


    public void queryNoLoginSlogan() {
        addSubscribe(model.noLoginSlogan()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的过滤
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(@NonNull MyBaseResponse response) throws Exception {
                        // The slogan is replaced only by a non-empty message. A null or empty
                        // message keeps the previous text.
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            noLoginSlogan.set(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) e).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
        );
    }

    // ===  网络请求  ========================================================================================


}
