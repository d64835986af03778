/*
 * Runs the course-watching screen: it loads a course, its sections, the learner's join status and
 * teacher flag, and pages of works posted under the playing section, and exposes them as
 * observable fields and lists bound to the layout. A refresh resets the shared state and starts
 * three queries at once. Only the course-detail query leads on: it loads the sections, and the
 * section loader picks one section and triggers its click command. setItemData selects a given
 * section, emits playVideo and reloads works for it. The fields sectionIndex, page and isMatch are
 * shared by all of these, and sectionIndex picks the section used for works paging, steps, adding
 * works and time reporting, so those calls need a non-empty section list. One-shot events in uc
 * drive the view, and two Messenger subscriptions made in the constructor reload works or the
 * whole course when other screens post their tokens.
 */
package com.drabelix.android.ui.main.course.watch;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.ClazzOneTypeBean;
import com.drabelix.android.bean.ClientProtuctionBean;
import com.drabelix.android.bean.CourseSectionItemBean;
import com.drabelix.android.bean.IsTeacher;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.course.detail.CourseDetailFragment;
import com.drabelix.android.ui.main.course.watch.addproduction.AddProductionFragment;
import com.drabelix.android.ui.main.course.watch.steps.ClazzStepsFragment;
import com.drabelix.android.ui.main.my.userdetail.bindingphone.BindingPhoneFragment;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 观看课程ViewModel
 */
public class WatchCourseViewModel extends BaseViewModel<DataRepository> {

    /**
     * One-based page for the next works request; it moves forward only after a non-empty page and
     * is set back to 1 on refresh, on a section change and when the works list is reloaded.
     */
    int page = 1;
    /**
     * Page size for works requests, so each load-more fetches up to five items.
     */
    int count = 5;
    /**
     * Holds the result of the last teacher check; the same answer is also written to the
     * repository's local flag.
     */
    boolean isTeacher = false;
    /**
     * True while no section has been auto-played in the current load; the section loader clears it
     * once it triggers a click, and a refresh or successful payment sets it back so the next load
     * picks again.
     */
    boolean isMatch = true;

    //课程id
    public String id = "";
    //课程小节ID
    public String sectionId = "";
    //选中的小节索引
    public int sectionIndex = 0;

    /**
     * The loaded course, null until queryCourseDetail succeeds; purchase, section and play logic
     * read its isbuy, price and isMobile values straight from here.
     */
    public ObservableField<ClazzBean> bean = new ObservableField<>();

    /**
     * Join-learning button; the join query shows it only on "no", and it is hidden on "yes", after
     * joining, after a time or last-watch report succeeds, and when a paid course shows its buy
     * bar.
     */
    public ObservableField<Integer> learnBtnVisibility = new ObservableField<>(View.GONE);
    /**
     * Buy bar; initData makes it visible only for a course that is not bought and whose price is
     * numerically nonzero.
     */
    public ObservableField<Integer> layBuyVisibility = new ObservableField<>(View.GONE);
    /**
     * Steps entry; setItemData shows it only when the course is bought or priced "0" and the
     * playing section has a non-empty url.
     */
    public ObservableField<Integer> stepsVisibility = new ObservableField<>(View.GONE);
    /**
     * End-of-playback overlay; every path in this class sets it to GONE, on replay, on play-next
     * and whenever a new section starts.
     */
    public ObservableField<Integer> videoEndVisible = new ObservableField<>(View.GONE);

    /**
     * One-shot events the view observes; each SingleLiveEvent delivers a value once.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * finishRefreshing and finishLoadmore stop the list animations, buyClazz carries the course to
     * purchase, playVideo carries the section to play, and replayVideo and shareEvent carry no
     * value.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
        public SingleLiveEvent<ClazzBean> buyClazz = new SingleLiveEvent<>();
        public SingleLiveEvent<CourseSectionItemBean> playVideo = new SingleLiveEvent<>();
        public SingleLiveEvent<Long> seekTo = new SingleLiveEvent<>();
        public SingleLiveEvent replayVideo = new SingleLiveEvent();
        public SingleLiveEvent shareEvent = new SingleLiveEvent();
    }

    //课程小节集合（7 为布局中绑定变量的 BR id）
    public final ObservableList<ItemSectionViewModel> observableSectionList = new ObservableArrayList<>();
    /**
     * Each section item is bound to lay_course_item_section through the layout's viewModel
     * variable.
     */
    public final ItemBinding<ItemSectionViewModel> itemSectionBinding = ItemBinding.of(BR.viewModel, R.layout.lay_course_item_section);

    //课程作品集合
    public ObservableList<ItemProductionViewModel> observableProductionList = new ObservableArrayList<>();
    /**
     * Each work item is bound to lay_course_item_production through the same viewModel variable.
     */
    public ItemBinding<ItemProductionViewModel> itemProductionbinding = ItemBinding.of(BR.viewModel, R.layout.lay_course_item_production);

    /**
     * Both Messenger listeners are registered while the view model is built, so work reloads and
     * payment results are received for as long as it is registered.
     */
    public WatchCourseViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        registerListener();
        regiestPayListener();
    }

    //关闭当前页面
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //查看课程的详情
    public BindingCommand clazzDetailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the course detail with this course's id and a fromWatch flag set to true.
            Bundle bundle = new Bundle();
            bundle.putString("courseId", id);
            bundle.putBoolean("fromWatch", true);
            startContainerActivity(CourseDetailFragment.class.getCanonicalName(), bundle);
        }
    });

    //加入学习按钮的点击事件
    public BindingCommand addLearnCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Signed-out users are sent to login and the join request is not made; buy, share and
            // add-work use the same gate.
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            addJoinLearning();
        }
    });

    //购买课程
    public BindingCommand buyClazzComman = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();;
                return;
            }
            // An isMobile value of "0" sends the user through the phone-binding check first; any
            // other value emits the purchase event directly.
            if (bean.get().getIsMobile().equals("0")) {
                queryUserHaving();
            } else {
                uc.buyClazz.setValue(bean.get());
            }
        }
    });

    //分享
    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();;
                return;
            }
            // The view handles the actual share when this event fires.
            uc.shareEvent.call();
        }
    });

    //播放完毕后重新播放
    public BindingCommand replayCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The view restarts playback, and then the end overlay is hidden.
            uc.replayVideo.call();
            videoEndVisible.set(View.GONE);
        }
    });

    //播放下一个
    public BindingCommand playNextCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // playNextSection may only show a toast at the end of the list, yet the overlay is
            // hidden either way.
            playNextSection();;
            videoEndVisible.set(View.GONE);
        }
    });
    //查看过程
    public BindingCommand viewStepsCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reads the section at sectionIndex, so a section list must be loaded; a section with
            // no url opens nothing.
            if (TextUtils.isEmpty(observableSectionList.get(sectionIndex).bean.get().getUrl())) {
                return;
            }
            Bundle bundle = new Bundle();
            // The whole section bean is passed to the steps screen as a Serializable extra.
            bundle.putSerializable("ClazzSectionBean", observableSectionList.get(sectionIndex).bean.get());
            startContainerActivity(ClazzStepsFragment.class.getCanonicalName(), bundle);
        }
    });

    //添加作品
    public BindingCommand addPictureCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();;
                return;
            }
            // The baby query decides whether the user first sets up a baby or goes straight to
            // adding a work.
            getBabyAll();
        }
    });
    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Paging, selection and the auto-play flag are reset before the lists are cleared, so
            // the section loader appends to an empty list and index 0 is valid for its fallback.
            page = 1;
            sectionIndex = 0;
            isMatch = true;
            observableSectionList.clear();
            observableProductionList.clear();
            // The three queries run at the same time; only queryCourseDetail chains on, to the
            // sections and from a played section to its works, which end the refresh animation.
            queryIsTeacher();
            queryJoinLearning();
            queryCourseDetail();
        }
    });

    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Requests the current page for the playing section; because page only moves after a
            // non-empty result, an empty page is asked for again on the next load-more.
            queryClient();
        }
    });

    public void registerListener() {
        // When another screen posts this token, the works list is rebuilt from page 1 for the
        // section now playing.
        Messenger.getDefault().register(this, "token_close_current_view", true, new BindingConsumer<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                observableProductionList.clear();
                queryClient();
            }
        }, Object.class);
    }
    //支付结果状态码监听
    private void regiestPayListener() {
        // Payment results arrive as integer codes; codes not listed below are ignored.
        Messenger.getDefault().register(this, "token_pay_status", true, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer resultCode) {
                switch (resultCode) {
                    // On success the sections are cleared and the index and auto-play flag reset
                    // before the course reloads, so the rebuilt list reflects the new bought state
                    // and auto-play runs again.
                    case 2000:
                        ToastUtils.showShort("支付成功");
                        Log.e("Pay", "支付成功");
                        observableSectionList.clear();
                        sectionIndex = 0;
                        isMatch = true;
                        queryCourseDetail();
                        break;
                    // Cancel and the three failure codes only show a toast and log; no state
                    // changes.
                    case 2001:
                        ToastUtils.showShort("支付取消");
                        Log.e("Pay", "支付取消");
                        break;
                    case 2002:
                        ToastUtils.showShort("微信支付错误");
                        Log.e("Pay", "微信支付错误");
                        break;
                    case 2003:
                        ToastUtils.showShort("支付宝支付失败");
                        Log.e("Pay", "支付宝支付失败");
                        break;
                    case 2004:
                        ToastUtils.showShort("支付宝支付等待结果中");
                        Log.e("Pay", "支付宝支付等待结果中");
                        break;
                }
            }
        }, Integer.class);
    }

    /**
     * 查询是否是老师
     */
    public void queryIsTeacher() {
        // Errors are ignored, so a failed check keeps the previous isTeacher value.
        addSubscribe(model.isTeacher()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<IsTeacher>() {
                    @Override
                    public void accept(IsTeacher openTecher) throws Exception {
                        // A null answer or any isTeacher value other than 1 counts as not a
                        // teacher; the teacher id is saved only in the teacher case.
                        if (openTecher != null && openTecher.getIsTeacher() == 1) {
                            isTeacher = true;
                            model.setIsTeacherLocal(true);
                            model.setTeacherId(openTecher.getTeacherId());
                        } else {
                            isTeacher = false;
                            model.setIsTeacherLocal(false);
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

    /**
     * 加载课程详情
     */
    public void queryCourseDetail() {
        // Loads the course for id; the refresh animation is not stopped on success here but by the
        // works query that follows.
        addSubscribe(model.queryCourseDetail(id)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<ClazzBean>>() {
                    @Override
                    public void accept(MyBaseResponse<ClazzBean> response) throws Exception {
                        // The course and its visibility flags are updated only when the response
                        // carries a course, yet the sections are requested either way.
                        if (response != null && response.getClazzType() != null) {
                            bean.set(response.getClazzType());
                            initData();
                        }
                        queryClazzOneType();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server errors show their message; then the animation stops and sections
                        // load only if a course from an earlier load is still held.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable)throwable).message);
                        }
                        uc.finishRefreshing.call();
                        if (bean.get() != null) {
                            queryClazzOneType();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    /**
     * 课程所有小节
     */
    public void queryClazzOneType() {
        // Requests page 1 with a size of 100, so at most 100 sections are listed; a progress
        // dialog is shown for the request.
        addSubscribe(model.clazzOnetype(id, 1, 100)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<ClazzOneTypeBean>() {
                    @Override
                    public void accept(ClazzOneTypeBean bean) throws Exception {
                        dismissDialog();
                        // With no sections nothing is added or played, and the list stays empty.
                        if (bean == null || bean.getClazzList() == null || bean.getClazzList().size() <= 0) {

                        } else {
                            for (CourseSectionItemBean clazzSectionBean : bean.getClazzList()) {
                                // The auto-play choice for each section follows these rules. If
                                // the course is bought, or its price string is exactly "0", the
                                // section passed in sectionId wins. With no sectionId, the section
                                // matching the user's last-watched clazzId wins. With no
                                // last-watch record, only the final section is selected and
                                // played. If the course is not bought, any
                                // section with limitFree == 1 auto-plays.
                                ItemSectionViewModel section = new ItemSectionViewModel(WatchCourseViewModel.this, clazzSectionBean, WatchCourseViewModel.this.bean.get().getIsbuy());
                                // The section is appended before its click can run, so
                                // setItemData, which reads the list at sectionIndex and finds the
                                // section with indexOf, sees it in place.
                                observableSectionList.add(section);
                                //如果是已经购买的课程或免费课程
                                if (WatchCourseViewModel.this.bean.get().getIsbuy() == 1 || WatchCourseViewModel.this.bean.get().getPrice().equals("0")) {
                                    //如果没有传过来小节ID
                                    if (TextUtils.isEmpty(sectionId)) {
                                        if (bean.getUserLastWatch() != null) {
                                            //如果是上次观看的小节
                                            if (bean.getUserLastWatch().getClazzId().equals(section.bean.get().getId())) {
                                                // The seek offset is stored on the section before
                                                // the click so playback can start at the seconds
                                                // from the last-watch record.
                                                section.bean.get().setSeekOnStart(bean.getUserLastWatch().getSeconds());
                                                section.itemClickCommand.execute();
                                                isMatch = false;
                                            }
                                        } else if (clazzSectionBean == bean.getClazzList().get(bean.getClazzList().size() - 1)) {
                                            // This branch marks the item selected itself before
                                            // clicking, unlike the last-watch branch.
                                            section.isSelected.set(true);
                                            section.itemClickCommand.execute();
                                            isMatch = false;
                                        }
                                    } else {
                                        if (sectionId.equals(section.bean.get().getId())) {
                                            // With an explicit section id, the last-watch seconds
                                            // are applied whenever a record exists.
                                            if (bean.getUserLastWatch() != null) {
                                                section.bean.get().setSeekOnStart(bean.getUserLastWatch().getSeconds());
                                            }
                                            // Clears the auto-play flag so the fallback after the
                                            // loop does not play a second section.
                                            section.itemClickCommand.execute();
                                            isMatch = false;
                                        }
                                    }
                                } else {
                                    // For a course that is not bought, each limit-free section
                                    // triggers its click in list order, so later matches follow
                                    // earlier ones.
                                    if (section.bean.get().getLimitFree() == 1) {
                                        section.itemClickCommand.execute();
                                        isMatch = false;
                                    }
                                }
                            }
                            //如果没有找到匹配的小节，就播放当前索引的小节
                            if (isMatch) {
                                if (WatchCourseViewModel.this.bean.get().getIsbuy() == 1 || WatchCourseViewModel.this.bean.get().getPrice().equals("0")) {
                                    // The item is marked selected directly and its click command
                                    // is then run.
                                    observableSectionList.get(sectionIndex).isSelected.set(true);
                                    observableSectionList.get(sectionIndex).itemClickCommand.execute();
                                    isMatch = false;
                                } else {
                                    ToastUtils.showShort("请先购买课程");
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                }));
    }

    /**
     * 获取课程下面的作品
     */
    public void queryClient() {
        // Fetches works for the section at sectionIndex using its id, page and count, so the
        // section list must not be empty.
        addSubscribe(model.queryclient(observableSectionList.get(sectionIndex).bean.get().getId(), page, count)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<ClientProtuctionBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<ClientProtuctionBean>> response) throws Exception {
                        // Both animations are stopped on success, error and completion, so
                        // whichever of refresh or load-more started the call ends.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if (response != null && response.getClientList() != null && response.getClientList().size() > 0) {
                            for (ClientProtuctionBean bean : response.getClientList()) {
                                ItemProductionViewModel production = new ItemProductionViewModel(WatchCourseViewModel.this, bean);
                                observableProductionList.add(production);
                            }
                            // Example: page 1 returns 5 items and page becomes 2; a later empty
                            // response leaves it at 2.
                            page++;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }

    /**
     * 查询学习按钮状态
     */
    public void queryJoinLearning() {
        // Queries whether the user has joined this course; errors are ignored and the button keeps
        // its state.
        addSubscribe(model.queryJoinLearning(id, 1)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<String>>() {
                    @Override
                    public void accept(MyBaseResponse<String> response) throws Exception {
                        // An empty answer, or any value other than "yes" or "no", leaves the
                        // button as it is.
                        if (response == null || TextUtils.isEmpty(response.getJoin())) {

                        } else {
                            if (response.getJoin().equals("yes")) {
                                learnBtnVisibility.set(View.GONE);
                            } else if (response.getJoin().equals("no")) {
                                learnBtnVisibility.set(View.VISIBLE);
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

    /**
     * Checks whether the user may buy before the purchase starts; used when the course's isMobile
     * value is "0".
     */
    public void queryUserHaving() {
        addSubscribe(model.queryUserHaving()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        // Only a response with status 0 is acted on; other statuses do nothing.
                        if (response == null || response.getStatus() != 0) {

                        } else {
                            // Flag 0 opens phone binding and flag 1 emits the purchase event; any
                            // other flag does nothing.
                            if (response.getFlag() == 0) {
                                startContainerActivity(BindingPhoneFragment.class.getCanonicalName());
                            } else if (response.getFlag() == 1) {
                                uc.buyClazz.setValue(bean.get());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server errors show their message; other errors pass silently.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable)throwable).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    /**
     * 查看自己所有的宝宝
     */
    public void getBabyAll() {
        // A progress dialog covers the baby query; it is dismissed on success or error.
        addSubscribe(model.getBabyAll()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<BabyBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<BabyBean>> response) throws Exception {
                        dismissDialog();
                        // No babies, or a missing list, sends the user to set one up first instead
                        // of adding a work.
                        if (response == null || response.getBabyList() == null || response.getBabyList().size() <= 0) {
                            startContainerActivity(SetBabyFragment.class.getCanonicalName());
                        } else {
                            Bundle bundle = new Bundle();
                            // The courseId extra carries the id of the section at sectionIndex,
                            // not the course id.
                            bundle.putString("courseId", observableSectionList.get(sectionIndex).bean.get().getId());
                            startContainerActivity(AddProductionFragment.class.getCanonicalName(), bundle);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    /**
     * 添加加入学习
     */
    public void addJoinLearning() {
        // Joins the course; any success response hides the join button without reading its
        // content.
        addSubscribe(model.addJoinLearning(id, 1)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        learnBtnVisibility.set(View.GONE);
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

    //记录学习时长
    public void addLearnTime(long time) {
        // The section id is a string and is parsed as an int here. A non-numeric id throws
        // NumberFormatException before any request is made.
        // Kept out of the screen's subscriptions: leaving the screen sends the time, and clearing them
        // would cancel that request.
        model.addLearnTime(id, 1, Integer.parseInt(observableSectionList.get(sectionIndex).bean.get().getId()), time)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // Any success response also hides the join button.
                        learnBtnVisibility.set(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    //记录用户最近观看的视频
    public void addUserLastWatch(long time) {
        // Skips the report when no course is loaded or its numeric id is 0 or less.
        if (bean.get() == null || bean.get().getId() <= 0) {
            return;
        }
        // Sends the course id as a string, the playing section's id and the time passed in.
        addSubscribe(model.addUserLastWatch(bean.get().getId() + "", observableSectionList.get(sectionIndex).bean.get().getId(), time)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        learnBtnVisibility.set(View.GONE);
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

    //初始化界面数据
    private void initData() {
        //如果是已经购买了，则不显示购买信息
        if (bean.get().getIsbuy() == 1) {
            // A bought course hides the buy bar and leaves the join button as the join query set
            // it.
            layBuyVisibility.set(View.GONE);
        } else {
            // The price is compared numerically, so "0.00" hides the bar here, while the play
            // gates compare the string to "0" exactly; a non-numeric price throws
            // NumberFormatException.
            if (new BigDecimal(bean.get().getPrice()).compareTo(BigDecimal.ZERO) == 0) {
                //如果是免费课程就不显示购买按钮
                layBuyVisibility.set(View.GONE);
            } else {
                //如果是非免费课程则要显示购买按钮
                layBuyVisibility.set(View.VISIBLE);
                //如果要显示购买按钮则不显示加入学习按钮
                learnBtnVisibility.set(View.GONE);
            }
        }

    }


    //播放下一期
    public void playNextSection() {
        // Checks the next index first. For example, with 3 sections and sectionIndex 2, nothing
        // plays and the toast shows.
        if (sectionIndex + 1 < observableSectionList.size()) {
            // The click command deselects the previous item, then selects and plays the new one
            // through setItemData, which moves sectionIndex only when playback is allowed.
            observableSectionList.get(sectionIndex + 1).itemClickCommand.execute();
        } else {
            // Shown when the playing section is already the last one; the selection does not
            // change.
            ToastUtils.showShort("没有视频了~");
        }
    }

    //播放课程
    public void setItemData(ItemSectionViewModel clazzSectionBean) {
        // The gate is that the course is bought or free (price "0", as the loader above checks it),
        // or the section is limit-free.
        if (bean.get().getIsbuy() != 1 && !bean.get().getPrice().equals("0") && clazzSectionBean.bean.get().getLimitFree() != 1) {
            // A blocked section leaves the selection, sectionIndex and the works list unchanged.
            ToastUtils.showShort("请先购买课程！");
            return;
        }
        // The old item is deselected before sectionIndex moves, so only one item stays marked.
        observableSectionList.get(sectionIndex).isSelected.set(false);
        // The new index comes from the list position of the given item, so it must already be in
        // observableSectionList.
        sectionIndex = observableSectionList.indexOf(clazzSectionBean);
        observableSectionList.get(sectionIndex).isSelected.set(true);
        // The view receives the section bean and starts playing it.
        uc.playVideo.setValue(clazzSectionBean.bean.get());
        videoEndVisible.set(View.GONE);
        // A limit-free section in a course that is not bought never shows the steps entry, even if
        // it has a url.
        if (bean.get().getPrice().equals("0") || bean.get().getIsbuy() == 1) {
            if (TextUtils.isEmpty(clazzSectionBean.bean.get().getUrl())) {
                stepsVisibility.set(View.GONE);
            } else {
                stepsVisibility.set(View.VISIBLE);
            }
        } else {
            stepsVisibility.set(View.GONE);
        }
        // Switching sections restarts works paging at page 1 and empties the old section's works
        // before fetching the new ones.
        page = 1;
        observableProductionList.clear();
        queryClient();
    }

    /**
     * Each callback has an empty body, so start, result, error and cancel of a share cause no
     * change in this view model.
     */
    public UMShareListener platformActionListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
