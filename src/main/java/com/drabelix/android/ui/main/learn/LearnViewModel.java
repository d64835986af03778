/*
 * Drives the learn home screen: a recycler list whose first row is a LearnTopViewModel header,
 * followed by one row per course class fetched page by page. Pull-to-refresh resets paging and
 * fires the baby, my-course, message-count, slogan and course-list requests one after another
 * without waiting for any of them; load-more fetches only the next course page. The shared
 * isRefresh flag is read when each response arrives to decide whether it replaces or appends rows.
 * RxBus login strings and the "token_myviewmodel_refresh" Messenger token update login state and
 * trigger refreshes. system_queryparams then sets the gift icon and caches prompt texts in
 * SPUtils.
 */
package com.drabelix.android.ui.main.learn;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.IndexShowBean;
import com.drabelix.android.bean.MessageCountBean;
import com.drabelix.android.bean.MyCourseBean;
import com.drabelix.android.bean.SystemQueryParamsBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.my.shareapp.ShareAppFragment;
import com.drabelix.android.utils.MyCalendar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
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
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class LearnViewModel extends BaseViewModel<DataRepository> {

    /**
     * Header row shared by most callbacks: baby, age, message badge, slogan and my-course results
     * are all written into its fields rather than into this class.
     */
    LearnTopViewModel topViewModel;

    /**
     * Next course page to request. It starts at 1, is reset to 1 by onRefreshCommand, and advances
     * only after a page returns a non-empty class list, so an empty page is asked for again on the
     * next load-more.
     */
    int page = 1;
    /**
     * Page size passed to indexShow with page.
     */
    int count = 5;
    /**
     * True after pull-to-refresh and false after load-more; queryIndexShow and getMyCourse read it
     * when their response arrives, not when they were called.
     */
    private boolean isRefresh = true;
    /**
     * Makes the "token_init_advertise" message go out only once, after the first course-list
     * response that reaches the success handler.
     */
    private boolean isInitAdvertise = true;


    /**
     * Login state, seeded from UserManager in the constructor and updated by the RxBus handler;
     * system_queryparams and giftCommand unbox it.
     */
    public ObservableField<Boolean> isLogin = new ObservableField<>();


    /**
     * Holds a View visibility constant for the gift icon, hidden until system_queryparams finds an
     * image URL.
     */
    public ObservableField<Integer> showGiftIcon = new ObservableField<>(View.GONE);
    public ObservableField<String> giftImgUrl = new ObservableField<>();

    public UIChangeObservable uc = new UIChangeObservable();


    //课程分类
    public ObservableList<MultiItemViewModel<? extends BaseViewModel>> observableList = new ObservableArrayList<>();
    /**
     * Picks the row layout from the string set by multiItemType: "head" gets the top layout,
     * "item" gets a class row, and any other type gets no layout set.
     */
    public ItemBinding<MultiItemViewModel<? extends BaseViewModel>> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        String type = (String) item.getItemType();
        if ("head".equals(type)){
            itemBinding.set(BR.viewModel, R.layout.lay_clazz_itemtop);
        }else if ("item".equals(type)){
            itemBinding.set(BR.viewModel, R.layout.lay_clazz_item);
        }
    });
    public BindingRecyclerViewAdapter<MultiItemViewModel<? extends BaseViewModel>> adapter = null;

    /**
     * Limits the loading dialog to the first course-list request; every callback clears it, so
     * later refreshes and pages run without the dialog.
     */
    boolean showLoding = true;


    public LearnViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // The header is built first so it occupies index 0 before any data arrives, and so
        // topViewModel exists before any callback writes to it.
        initTop();
        isLogin.set(UserManager.isLogin());
        registerMessengerListener();
    }

    public void initTop() {
        topViewModel = new LearnTopViewModel(this);
        topViewModel.multiItemType("head");
        observableList.add(0, topViewModel);
    }


    private Disposable mSubscription;
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Every String posted on RxBus reaches this handler. "login_in" marks both view models
        // logged in and runs a full refresh; "login_out" swaps the header baby for an empty bean
        // with an empty avatar string and hides the message layout. Any string, including
        // unrelated ones, then re-runs system_queryparams so the gift icon follows the new login
        // state.
        mSubscription = RxBus.getDefault().toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if ("login_in".equals(s)){
                            topViewModel.isLogin.set(true);
                            isLogin.set(true);
                            onRefreshCommand.execute();
                            topViewModel.showLayMsg.set(View.VISIBLE);
                        }else if ("login_out".equals(s)){
                            BabyBean babyBean = new BabyBean();
                            babyBean.setAvatar("");
                            topViewModel.babyBean.set(babyBean);
                            topViewModel.isLogin.set(false);
                            isLogin.set(false);
                            topViewModel.showLayMsg.set(View.GONE);
                        }
                        system_queryparams();
                    }
                });
        // Kept in a field so removeRxBus can remove this same subscription.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        //将订阅者从容器里移除
        RxSubscriptions.remove(mSubscription);
    }


    /**
     * 保存到本地
     */
    public void saveBabyToLocal(BabyBean babyBean){
        model.saveBabyToLocal(babyBean);
    }

    /**
     * 请求数据
     */
    public void queryIndexShow(){
        //获取首页展示课程列表
        addSubscribe(model.indexShow(page, count)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Dialog is shown at subscription time, before the request runs, and only
                        // while showLoding is still true.
                        if (showLoding){
                            showDialog();
                        }
                    }
                })
                .subscribe(new Consumer<IndexShowBean>() {
                    @Override
                    public void accept(IndexShowBean indexShowBean) throws Exception {
                        // Both finish events fire whichever gesture started the request, so the
                        // view stops whichever indicator is active.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        showLoding = false;
                        // A null response or an empty class list changes no rows and leaves page
                        // unchanged.
                        if (indexShowBean != null && indexShowBean.getClazzList() != null && indexShowBean.getClazzList().size() > 0) {
                            // On refresh the list is cleared and the header put back at index 0,
                            // so it stays first; on load-more rows are appended. Example: page 1
                            // returns 5 classes, giving 6 rows and page 2; load-more returning 3
                            // gives 9 rows and page 3.
                            if (isRefresh) {
                                observableList.clear();
                                if (topViewModel == null) {
                                    topViewModel = new LearnTopViewModel(LearnViewModel.this);
                                }
                                topViewModel.multiItemType("head");
                                observableList.add(0, topViewModel);
                            }
                            for (ClazzBean clazzBean : indexShowBean.getClazzList()) {
                                ClazzItemViewModel itemViewModel = new ClazzItemViewModel(LearnViewModel.this, clazzBean);
                                itemViewModel.multiItemType("item");
                                observableList.add(itemViewModel);
                            }
                            page++;

                        }
                        // The header itself counts toward this size.
                        if (observableList.size() > 0) {
                            topViewModel.noDataViewVisible.set(View.GONE);
                        } else {
                            topViewModel.noDataViewVisible.set(View.VISIBLE);
                        }

                        if (isInitAdvertise){
                            Messenger.getDefault().sendNoMsg("token_init_advertise");
                            isInitAdvertise = false;
                        }
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the dialog is dismissed and both indicators stopped; only a
                        // ResponseThrowable's message is toasted, other errors pass silently.
                        dismissDialog();
                        showLoding = false;
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The success handler never dismisses the dialog, so completion does it
                        // here along with the same cleanup.
                        dismissDialog();
                        showLoding = false;
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();

                    }
                }));

    }
    //查询家庭成员
    public void getBabyAll(){
        // Requests family members and shows the first one in the header.
        addSubscribe(model.getBabyAll()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<BabyBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<BabyBean>> response) throws Exception {
                        // With no babies the header keeps the null baby and placeholder age set by
                        // onRefreshCommand.
                        if (response != null && response.getBabyList() != null && response.getBabyList().size() > 0) {
                            topViewModel.babyBean.set(response.getBabyList().get(0));
                            // Birthday and today are formatted with the same pattern so MyCalendar
                            // receives two strings in one format; if it cannot parse them the
                            // placeholder age stays.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                            String birthday = sdf.format(response.getBabyList().get(0).getBirthday());
                            String today = sdf.format(System.currentTimeMillis());

                            try {
                                MyCalendar  myCalendar = new MyCalendar(birthday, today);
                                topViewModel.babyBirthday.set(myCalendar.getDate());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));

    }

    //查询我的课程列表
    public void getMyCourse(){
        // Fills the header's my-course list; only onRefreshCommand calls this in the shown code.
        addSubscribe(model.indexMyCourse()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<MyCourseBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<MyCourseBean>> myCourseBeanMyBaseResponse) throws Exception {
                        // A null or empty response keeps the previous entries; otherwise on
                        // refresh the list is cleared and one MyCourseItemViewModel is added per
                        // course in response order.
                        if (myCourseBeanMyBaseResponse != null && myCourseBeanMyBaseResponse.getClazzTypeList() != null && myCourseBeanMyBaseResponse.getClazzTypeList().size() > 0) {
                            if(isRefresh){
                                topViewModel.observableMyCourseList.clear();
                            }
                            for (MyCourseBean myCourseBean : myCourseBeanMyBaseResponse.getClazzTypeList()) {
                                MyCourseItemViewModel myCourseItemViewModel = new MyCourseItemViewModel(LearnViewModel.this, myCourseBean);
                                topViewModel.observableMyCourseList.add(myCourseItemViewModel);

                            }


                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));

    }


    public void queryMsgCount(){
        addSubscribe(model.queryMsgCount()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MessageCountBean>() {
                    @Override
                    public void accept(MessageCountBean messageCountBean) throws Exception {
                        if (messageCountBean != null) {
                            // Badge total is the sum of three counters; for example 2, 0 and 1
                            // give 3, shown as "3", while a sum of 0 hides the badge. A null
                            // response leaves the badge as it was.
                            int msgCount = messageCountBean.getNrcCnt() + messageCountBean.getNrgCnt() + messageCountBean.getLiveCnt();
                            if (msgCount > 0) {
                                topViewModel.msgCountVisible.set(View.VISIBLE);
                                topViewModel.msgCount.set(msgCount + "");
                            } else {
                                topViewModel.msgCountVisible.set(View.GONE);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));

    }

    public void queryNoLoginSlogan(){
        addSubscribe(model.noLoginSlogan()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse myBaseResponse) throws Exception {
                        // The slogan is replaced only by a non-empty message, so an empty reply
                        // keeps the current text.
                        if (myBaseResponse != null && !TextUtils.isEmpty(myBaseResponse.getMessage())){
                            topViewModel.noLoginSlogan.set(myBaseResponse.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));

    }

    //礼物分享赠送相关
    public void system_queryparams(){
        // Errors are ignored here, so a failure leaves the gift icon and cached prompts unchanged.
        addSubscribe(model.system_queryparams()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<SystemQueryParamsBean>>() {
                    @Override
                    public void accept(MyBaseResponse<SystemQueryParamsBean> response) throws Exception {
                        if (response.getData() != null){
                            SystemQueryParamsBean systemQueryParamsBean = response.getData();
                            //展示礼物分享图标
                            if (isLogin.get()){
                                if (!TextUtils.isEmpty(systemQueryParamsBean.getSharePolite())){
                                    giftImgUrl.set(systemQueryParamsBean.getSharePolite());
                                    uc.starGiftAnimation.call();
                                    showGiftIcon.set(View.VISIBLE);
                                    SPUtils.getInstance().put("sharePolite", systemQueryParamsBean.getSharePolite());
                                }else {
                                    showGiftIcon.set(View.GONE);
                                }
                            }else {
                                if (!TextUtils.isEmpty(systemQueryParamsBean.getPoliteNewcomers())){
                                    giftImgUrl.set(systemQueryParamsBean.getPoliteNewcomers());
                                    uc.stopGiftAnimation.call();
                                    showGiftIcon.set(View.VISIBLE);
                                }else {
                                    showGiftIcon.set(View.GONE);
                                }
                            }

                            // Each prompt is stored only when non-empty, so an empty value keeps
                            // whatever was saved earlier under that key.
                            if (!TextUtils.isEmpty(systemQueryParamsBean.getClassList())){
                                SPUtils.getInstance().put("ClassList", systemQueryParamsBean.getClassList());
                            }

                            //考勤提示
                            if (!TextUtils.isEmpty(systemQueryParamsBean.getAttendanceNotice())){
                                SPUtils.getInstance().put("AttendanceNotice", systemQueryParamsBean.getAttendanceNotice());
                            }
                            //课表提示
                            if (!TextUtils.isEmpty(systemQueryParamsBean.getBookClass())){
                                SPUtils.getInstance().put("BookClass", systemQueryParamsBean.getBookClass());
                            }
                            //邀请好友提示
                            if (!TextUtils.isEmpty(systemQueryParamsBean.getInviteFriends())){
                                SPUtils.getInstance().put("InviteFriends", systemQueryParamsBean.getInviteFriends());
                            }


                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));

    }


    //封装一个界面发生改变的观察者
    public class UIChangeObservable {

        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();

        public SingleLiveEvent addCourse = new SingleLiveEvent<>();

        /**
         * Fired by system_queryparams so the view can start or stop animating the gift icon when
         * its image changes.
         */
        public SingleLiveEvent starGiftAnimation = new SingleLiveEvent<>();
        public SingleLiveEvent stopGiftAnimation = new SingleLiveEvent<>();

    }
    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The header baby and age are reset before the requests go out, so an empty baby reply
            // cannot leave the previous baby showing, and page returns to 1 so queryIndexShow asks
            // for the first page and clears the list.
            isRefresh = true;
            topViewModel.babyBean.set(null);
            topViewModel.babyBirthday.set("未知年龄");
            page = 1;
            getBabyAll();
            getMyCourse();
            queryMsgCount();
            queryNoLoginSlogan();
            queryIndexShow();

        }
    });
    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Keeps the current page so the next page is requested and its rows appended.
            isRefresh = false;
            queryIndexShow();
        }
    });

    private static final String MultiRecycleType_Head = "head";
    private static final String MultiRecycleType_Item = "item";
    private void registerMessengerListener() {
        // Registered under this instance from the constructor; any message on the token runs the
        // same full refresh as pull-to-refresh.
        Messenger.getDefault().register(this, "token_myviewmodel_refresh", true, new BindingConsumer<String>() {
            @Override
            public void call(String data) {
                onRefreshCommand.execute();
            }
        }, String.class);
    }

    public BindingCommand closeGiftCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Hides the icon only until the next system_queryparams response sets it again.
            showGiftIcon.set(View.GONE);
        }
    });

    //点击礼物图标
    public BindingCommand giftCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Guests are sent to login instead of the share screen; this reads the isLogin set at
            // construction and updated by the bus handler.
            if (isLogin.get()){
                startContainerActivity(ShareAppFragment.class.getCanonicalName());
            }else {
                LoginUtils.getInstance().login();
            }

        }
    });
}
