/*
 * Drives the course list screen: it loads the course types, keeps one of them selected, and pages
 * through that type's courses into a list the layout binds to. queryCourseSorting builds the type
 * rows and, for the first type, sets selectedBean and calls queryCourses. Clicking a type or
 * pulling to refresh resets page to 1 before querying, while load more keeps the current page. The
 * page, isRefresh and selectedBean fields are shared by all these paths, and each course response
 * fires the finish events the fragment uses to stop its indicators.
 */
package com.drabelix.android.ui.main.course;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.CourseSortingBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 课程列表
 */
public class CourseViewModel extends BaseViewModel<DataRepository> {
    //当前页
    private int page = 1;
    //页面数据个数
    private int count = 10;
    /**
     * When true, the next course response replaces the list; when false, it appends to it. The
     * refresh and load-more commands set it just before each query.
     */
    private boolean isRefresh = true;
    /**
     * Stays null until the first type list arrives. While it is null, queryCourses only ends the
     * indicators.
     */
    private CourseSortingBean selectedBean;
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    public CourseViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Each event here is observed by CourseFragment and carries no data; call() only signals it.
     */
    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        //加载更多完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
        //通知页签修改
        public SingleLiveEvent notifySectionChanged = new SingleLiveEvent();
    }

    //课程种类
    public ObservableList<CourseTypeItemViewModel> observableSectionList = new ObservableArrayList<>();
    public ItemBinding<CourseTypeItemViewModel> itemSectionBinding = ItemBinding.of(BR.viewModel, R.layout.lay_course_type_item);

    //课程列表
    public ObservableList<CourseItemViewModel> observableClazzList = new ObservableArrayList<>();
    public ItemBinding<CourseItemViewModel> itemClazzBinding = ItemBinding.of(BR.viewModel, R.layout.lay_course_item);

    /**
     * 选择课程类型
     */
    public void setSelectedBean(CourseSortingBean selected) {
        // Matching is by id, so a different instance with the same id still counts. Every type is
        // cleared first, which leaves only types with that id selected.
        for (int i = 0; i < this.observableSectionList.size(); i++) {
            observableSectionList.get(i).bean.get().setSelected(false);
            if (observableSectionList.get(i).bean.get().getId() == selected.getId()) {
                observableSectionList.get(i).bean.get().setSelected(true);
            }
        }
        // Needed for the redraw, because no list entry was added or removed.
        uc.notifySectionChanged.call();
    }

    public BindingCommand<CourseSortingBean> clickTypeCommand = new BindingCommand<CourseSortingBean>(new BindingConsumer<CourseSortingBean>() {
        @Override
        public void call(CourseSortingBean type) {
            // selectedBean must be set before the refresh because queryCourses reads its id. The
            // highlight is updated after the request has been started.
            selectedBean = type;
            onRefreshCommand.execute();
            setSelectedBean(type);
        }
    });

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //下拉刷新
            page = 1;
            // Restarting from page 1 with isRefresh set means the first response clears the list
            // before adding its rows.
            isRefresh = true;
            queryCourses();
        }
    });
    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //加载更多
            isRefresh = false;
            // page stays where the last successful response left it, so load more asks for the
            // next page; e.g. after one refresh that returned rows, it requests page 2.
            queryCourses();
        }
    });

    /**
     * 拉取课程类型列表
     */
    public void queryCourseSorting() {
        addSubscribe(model.queryCourseSorting()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<CourseSortingBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<CourseSortingBean>> response) throws Exception {
                        // An empty or missing sorting list leaves the type list unchanged, so
                        // selectedBean stays null.
                        if (response != null && response.getSorting() != null && response.getSorting().size() > 0) {
                            boolean select = false;
                            for (CourseSortingBean sort : response.getSorting()) {
                                // Only the first type in the response is selected and triggers the
                                // course query, and later ones are marked unselected. E.g. types
                                // A, B, C give A selected and courses loaded for A.
                                if (!select) {
                                    select = true;
                                    sort.setSelected(true);
                                    selectedBean = sort;
                                    queryCourses();
                                } else {
                                    sort.setSelected(false);
                                }
                                CourseTypeItemViewModel viewModel = new CourseTypeItemViewModel(CourseViewModel.this, sort);
                                // Rows are appended after any existing rows, because the list is
                                // not cleared first.
                                observableSectionList.add(viewModel);
                            }
                            observableSectionList.get(0).isSelected.set(true);
                            uc.notifySectionChanged.call();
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
     * 拉取课程列表
     */
    public void queryCourses() {
        // Nothing is queried until a type has been selected. The first argument is always 0.
        if (selectedBean == null) {
            uc.finishRefreshing.call();
            uc.finishLoadmore.call();
            return;
        }
        // Asks for count (10) items of the selected type on the current page.
        addSubscribe(model.queryCourses(0, selectedBean.getId(), page, count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<ClazzBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<ClazzBean>> response) throws Exception {
                        // Both finish events fire on success, error and completion, so whichever
                        // indicator is active stops.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if (isRefresh) {
                            // On refresh the old rows are cleared even when the new page comes
                            // back empty.
                            observableClazzList.clear();
                        }
                        if (response != null && response.getClazzTypeList() != null && response.getClazzTypeList().size() > 0) {
                            for (ClazzBean bean : response.getClazzTypeList()) {
                                CourseItemViewModel viewModel = new CourseItemViewModel(CourseViewModel.this, bean);
                                observableClazzList.add(viewModel);
                            }
                            // page advances only when rows arrived, so an empty page is requested
                            // again on the next load more.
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
                        // Completion repeats the finish events the success callback already sent.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }

}
