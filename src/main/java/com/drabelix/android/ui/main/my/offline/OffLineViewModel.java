/*
 * Backs the offline screen: it fetches three link URLs from the system parameters, caches each in
 * SPUtils, and opens them in RulesBrowserFragment when the matching command fires. Each link
 * command prefers the URL held in memory, falls back to the cached value from an earlier fetch,
 * and shows a waiting toast if neither exists yet. The class-list and attendance links open only
 * after the baby list is fetched and the babies' numbers are comma-joined onto the base URL, while
 * the booking link opens as is. getUserInfo separately loads the current user into bean and
 * UserManager behind a progress dialog.
 */
package com.drabelix.android.ui.main.my.offline;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.SystemQueryParamsBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.my.offline.addscreenshot.AddScreenshotFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class OffLineViewModel extends BaseViewModel<DataRepository> {

    /**
     * These three stay null until fetchOfflineUrls returns a non-empty value for each.
     */
    private String classListUrl;
    private String attendanceNoticeUrl;
    private String bookClassUrl;
    /**
     * Set only by getUserInfo when the response carries a user; null until then.
     */
    public UserBean bean;

    public BindingCommand backComman = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand curriculumCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The "ClassList" key must match the one written in fetchOfflineUrls, or the cached
            // fallback is never found.
            String u = TextUtils.isEmpty(classListUrl) ? SPUtils.getInstance().getString("ClassList", "") : classListUrl;
            if (TextUtils.isEmpty(u)) {
                ToastUtils.showShort("链接加载中，请稍候");
                return;
            }
            openOfflineWithBabyNumbers(u, "课程表");
        }
    });
    public BindingCommand attendanceCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Same memory-then-cache fallback under the "AttendanceNotice" key; the baby-number
            // lookup runs only once a URL is known.
            String u = TextUtils.isEmpty(attendanceNoticeUrl) ? SPUtils.getInstance().getString("AttendanceNotice", "") : attendanceNoticeUrl;
            if (TextUtils.isEmpty(u)) {
                ToastUtils.showShort("链接加载中，请稍候");
                return;
            }
            openOfflineWithBabyNumbers(u, "考勤通知");
        }
    });
    public BindingCommand aboutClassCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The booking link gets no student numbers, so it opens at once without fetching the
            // baby list.
            String u = TextUtils.isEmpty(bookClassUrl) ? SPUtils.getInstance().getString("BookClass", "") : bookClassUrl;
            if (TextUtils.isEmpty(u)) {
                ToastUtils.showShort("链接加载中，请稍候");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "约课");
            bundle.putString(RulesBrowserFragment.KEY_URL, u);
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });
    public BindingCommand addScreenshotCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the screenshot screen with no arguments.
            startContainerActivity(AddScreenshotFragment.class.getCanonicalName());
        }
    });

    public OffLineViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Only non-empty values replace a field and its cache entry, so a blank value in the response
     * keeps the previously cached link. Errors are ignored, leaving the commands on cached links
     * or the waiting toast.
     */
    public void fetchOfflineUrls() {
        addSubscribe(model.system_queryparams()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<SystemQueryParamsBean>>() {
                    @Override
                    public void accept(MyBaseResponse<SystemQueryParamsBean> response) throws Exception {
                        if (response != null && response.getData() != null) {
                            SystemQueryParamsBean d = response.getData();
                            if (!TextUtils.isEmpty(d.getClassList())) {
                                classListUrl = d.getClassList();
                                SPUtils.getInstance().put("ClassList", classListUrl);
                            }
                            if (!TextUtils.isEmpty(d.getAttendanceNotice())) {
                                attendanceNoticeUrl = d.getAttendanceNotice();
                                SPUtils.getInstance().put("AttendanceNotice", attendanceNoticeUrl);
                            }
                            if (!TextUtils.isEmpty(d.getBookClass())) {
                                bookClassUrl = d.getBookClass();
                                SPUtils.getInstance().put("BookClass", bookClassUrl);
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
     * Keeps only non-empty baby numbers and appends them comma-joined to baseUrl with no separator
     * in between, so baseUrl must already end where the numbers belong. For example, numbers "A1",
     * "" and "B2" give baseUrl + "A1,B2".
     */
    private void openOfflineWithBabyNumbers(String baseUrl, String title) {
        addSubscribe(model.getBabyAll()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<BabyBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<BabyBean>> response) throws Exception {
                        if (response != null && response.getBabyList() != null && response.getBabyList().size() > 0) {
                            List<String> nums = new ArrayList<>();
                            for (BabyBean b : response.getBabyList()) {
                                if (!TextUtils.isEmpty(b.getNumber())) {
                                    nums.add(b.getNumber());
                                }
                            }
                            // The same toast appears whether the list is missing, empty or holds
                            // only blank numbers.
                            if (nums.size() > 0) {
                                String joined = TextUtils.join(",", nums);
                                Bundle bundle = new Bundle();
                                bundle.putString(RulesBrowserFragment.KEY_TITLE, title);
                                bundle.putString(RulesBrowserFragment.KEY_URL, baseUrl + joined);
                                startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
                            } else {
                                ToastUtils.showShort("暂未设置学员编号！\n请您在主菜单“我的”页面中，新增或修改宝宝信息时设置");
                            }
                        } else {
                            ToastUtils.showShort("暂未设置学员编号！\n请您在主菜单“我的”页面中，新增或修改宝宝信息时设置");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ResponseThrowable messages are shown; other errors pass silently.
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

    /**
     * The dialog shows on subscribe and is dismissed on the success, error and completion paths
     * alike.
     */
    public void getUserInfo() {
        addSubscribe(model.queryUserInfo(UserManager.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<UserBean>>() {
                    @Override
                    public void accept(MyBaseResponse<UserBean> response) throws Exception {
                        dismissDialog();
                        if (response != null) {
                            // A response without a user leaves both bean and the stored user
                            // untouched.
                            if (response.getUser() != null) {
                                bean = response.getUser();
                                UserManager.updateUserMember(response.getUser());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                })
        );
    }
}
