/*
 * Drives a paged, level-filtered painting list and the entry to adding a production.
 * fetchSearchableLevelTabs loads the level tabs, publishes them and then fires a refresh. Refresh
 * and load-more both go through queryPaintings, which shares page, isRefresh and
 * selectedProductionsLevelId and fills observableList with item view models. The add command
 * checks login, then teacher status, then the baby list to pick which screen to open. A Messenger
 * message with the "token_close_current_view" token reloads the list.
 */
package com.drabelix.android.ui.main.imagination.painting;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.IsTeacher;
import com.drabelix.android.bean.PaintingBean;
import com.drabelix.android.bean.ProductionLevelBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.course.watch.addproduction.AddProductionFragment;
import com.drabelix.android.ui.main.imagination.painting.addproduction.TeacherAddProductionFragment;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PaintingViewModel extends BaseViewModel<DataRepository> {

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only when a response carries
     * at least one item, so an empty page is requested again on the next load-more.
     */
    private int page = 1;
    /**
     * Page size passed to every list query.
     */
    private int count = 10;
    /**
     * Tells the next successful list response whether to clear the list before appending.
     */
    private boolean isRefresh = true;

    /**
     * Level filter sent with each list query; 0 is the id of the "all" tab built in
     * buildLevelTabItems, so the initial state matches that tab.
     */
    private int selectedProductionsLevelId = 0;
    public ObservableField<Integer> levelTabBarVisibility = new ObservableField<>(View.GONE);

    /**
     * One-shot events the view observes to stop or start its refresh layout and to build the tab
     * bar.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
        public SingleLiveEvent<java.util.List<PaintingCategoryTab>> levelTabsLoaded = new SingleLiveEvent<>();
        public SingleLiveEvent startRefreshing = new SingleLiveEvent<>();
    }

    public PaintingViewModel(Application application, DataRepository repository) {
        super(application, repository);
        // Registered in the constructor, so the message-driven refresh works from creation on.
        registerListener();
    }

    public PaintingViewModel.UIChangeObservable uc = new PaintingViewModel.UIChangeObservable();

    public ObservableList<PaintingItemViewModel> observableList = new ObservableArrayList<>();
    public PaintingItemAdapter<PaintingItemViewModel> adapter = new PaintingItemAdapter<>();
    // 7 is the data binding variable id of the item layout
    public ItemBinding<PaintingItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_painting_item);

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resetting to page 1 makes the next response replace the list rather than extend it.
            page = 1;
            isRefresh = true;
            queryPaintings();
        }
    });

    //上拉加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Keeps the current page, which the last non-empty response already advanced.
            isRefresh = false;
            queryPaintings();
        }
    });

    public BindingCommand addProduction = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A logged-out user only gets the login flow; nothing else runs until the command is
            // executed again.
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            queryIsTeacher();
        }
    });

    public void registerListener() {
        // Any message with this token re-runs the pull-down refresh: page 1 with the currently
        // selected level.
        Messenger.getDefault().register(this, "token_close_current_view", true, new BindingConsumer<Object>() {
            @Override
            public void call(Object o) {
                onRefreshCommand.execute();
            }
        }, Object.class);
    }

    /**
     * Success and failure both publish tabs and then refresh, so the first list load waits for the
     * tabs. On failure only the "all" tab is published and the bar stays hidden.
     */
    public void fetchSearchableLevelTabs() {
        addSubscribe(model.productionslevel()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.<MyBaseResponse<List<ProductionLevelBean>>>exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<java.util.List<ProductionLevelBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<java.util.List<ProductionLevelBean>> response) throws Exception {
                        java.util.List<PaintingCategoryTab> categoryTabList = buildLevelTabItems(response);
                        // Example: two usable levels give three tabs, so the bar is visible; no
                        // usable levels leave only the "all" tab, so it is gone.
                        levelTabBarVisibility.set(categoryTabList.size() > 1 ? View.VISIBLE : View.GONE);
                        uc.levelTabsLoaded.setValue(categoryTabList);
                        onRefreshCommand.execute();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        List<PaintingCategoryTab> categoryTabList = new ArrayList<>();
                        PaintingCategoryTab allTab = new PaintingCategoryTab(0, "全部类别");
                        categoryTabList.add(allTab);
                        levelTabBarVisibility.set(View.GONE);
                        uc.levelTabsLoaded.setValue(categoryTabList);
                        onRefreshCommand.execute();
                    }
                })
        );
    }

    /**
     * Always starts with the "all" tab (id 0); a null response or a null level list returns just
     * that tab. Levels are sorted in a new list, so the response's own list keeps its order.
     */
    private java.util.List<PaintingCategoryTab> buildLevelTabItems(MyBaseResponse<java.util.List<ProductionLevelBean>> response) {
        List<PaintingCategoryTab> categoryTabList = new ArrayList<>();
        PaintingCategoryTab allTab = new PaintingCategoryTab(0, "全部类别");
        categoryTabList.add(allTab);
        if (response == null || response.getProductionsLevelList() == null) {
            return categoryTabList;
        }

        List<ProductionLevelBean> levels = new ArrayList<>(response.getProductionsLevelList());
        // If at least one level carries a non-null searchFlag, flags act as a filter for all
        // levels; if none does, no level is dropped for its flag.
        boolean hasSearchFlagField = false;
        for (ProductionLevelBean level : levels) {
            if (level.getSearchFlag() != null) {
                hasSearchFlagField = true;
                break;
            }
        }
        // Ascending by sort value, ties broken by ascending id, so equal sort values still give a
        // stable tab order.
        Collections.sort(levels, new Comparator<ProductionLevelBean>() {
            @Override
            public int compare(ProductionLevelBean left, ProductionLevelBean right) {
                int sortCompare = Integer.compare(left.getSort(), right.getSort());
                if (sortCompare != 0) {
                    return sortCompare;
                }
                return Integer.compare(left.getId(), right.getId());
            }
        });

        for (ProductionLevelBean level : levels) {
            // Example: flags [1, null, 0] set hasSearchFlagField, and only the level with flag 1
            // survives this check.
            if (hasSearchFlagField && (level.getSearchFlag() == null || level.getSearchFlag() != 1)) {
                continue;
            }
            // Ids of 0 or below are dropped, so no level tab can collide with the "all" tab's id
            // 0; empty names are dropped too.
            if (level.getId() <= 0 || TextUtils.isEmpty(level.getName())) {
                continue;
            }
            categoryTabList.add(new PaintingCategoryTab(level.getId(), level.getName()));
        }
        return categoryTabList;
    }

    /**
     * Re-selecting the current tab does nothing. Otherwise it only stores the new id and signals
     * the view; no query is issued here.
     */
    public void onLevelTabSelected(int structureCode) {
        if (selectedProductionsLevelId == structureCode) {
            return;
        }
        selectedProductionsLevelId = structureCode;
        uc.startRefreshing.call();
    }


    /**
     * Passes the item's painting id and type to the detail screen, with the flag that shows the
     * student gallery link.
     */
    public void watchPaintingDetail(PaintingItemViewModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("paintingId", model.bean.get().getId());
        bundle.putInt("paintingType", model.bean.get().getType());
        bundle.putBoolean("showStudentGalleryLink", true);
        startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Stores the teacher flag, and the teacher id when the flag is 1, in the repository before
     * navigating. Teachers go to the teacher add screen, everyone else goes through getBabyAll.
     * Errors are ignored without a message.
     */
    public void queryIsTeacher() {
        addSubscribe(model.isTeacher()
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.exceptionTransformer())
        .doOnSubscribe(new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) throws Exception {

        }
        })
        .subscribe(new Consumer<IsTeacher>() {
        @Override
        public void accept(IsTeacher isTeacher) throws Exception {
            if (isTeacher != null
                    && isTeacher.getIsTeacher() == 1) {
                model.setIsTeacherLocal(true);
                model.setTeacherId(isTeacher.getTeacherId());
            } else {
                model.setIsTeacherLocal(false);
            }
            if (isTeacher != null && isTeacher.getIsTeacher() == 1) {
                startContainerActivity(TeacherAddProductionFragment.class.getCanonicalName());
            } else {
                getBabyAll();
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

    //请求网络
    private void queryPaintings() {
        // Uses the shared page, count and level id as they are when subscribed, so a tab change
        // followed by a refresh queries the new level from page 1.
        addSubscribe(model.queryPaintingList(page, count, selectedProductionsLevelId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.<MyBaseResponse<PaintingBean>>exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<PaintingBean>>() {
                    @Override
                    public void accept(MyBaseResponse<PaintingBean> response) throws Exception {
                        // Both finish events fire on every success, whichever command started the
                        // request, so the view stops both indicators.
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                        // A non-zero status leaves the list untouched and page unchanged.
                        if (response.getStatus() == 0) {
                            // The clear happens only once a good response arrives, so old items
                            // stay on screen while a refresh is loading.
                            if (isRefresh) observableList.clear();
                            if (response.getWorksCollection() != null
                                    && response.getWorksCollection().size() > 0) {
                                for (PaintingBean info : response.getWorksCollection()) {
                                    PaintingItemViewModel itemViewModel = new PaintingItemViewModel(PaintingViewModel.this, info);
                                    observableList.add(itemViewModel);
                                }
                                // Example: a refresh returns 10 items on page 1, so page becomes
                                // 2. A load-more that then returns nothing keeps page at 2.
                                page++;
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // A failed request still ends the refresh and load-more indicators, so the
                        // view does not spin forever.
                        dismissDialog();
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }));
    }

    /**
     * Shows a loading dialog while fetching. At least one baby opens the add-production screen; a
     * null response, null list or empty list opens the set-baby screen instead.
     */
    public void getBabyAll() {
        addSubscribe(model.getBabyAll()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.<MyBaseResponse<List<BabyBean>>>exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<java.util.List<BabyBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<java.util.List<BabyBean>> response) throws Exception {
                        dismissDialog();
                        if (response != null && response.getBabyList() != null && response.getBabyList().size() > 0) {
                            startContainerActivity(AddProductionFragment.class.getCanonicalName());
                        } else {
                            startContainerActivity(SetBabyFragment.class.getCanonicalName());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // Only ResponseThrowable errors show a toast; any other error just closes
                        // the dialog.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                    }
                }));
    }

}
