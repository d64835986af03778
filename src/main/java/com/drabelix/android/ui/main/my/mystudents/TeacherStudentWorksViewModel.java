/*
 * Loads one student's paintings page by page from the repository and exposes them as a sorted,
 * bindable list of item view models. initArgs must run first to set the student id, the teacher id
 * and whether to query across all teachers. queryPaintings then picks one of two repository
 * queries, appends each non-empty page to rawBeans and rebuilds observableList from all of
 * rawBeans in creation-time order. Refresh and reloadWorks reset the page, rawBeans and the list
 * before querying again, while load more just asks for the next page. The uc events tell the view
 * to stop its refresh and load-more indicators after every response, error or completion.
 */
package com.drabelix.android.ui.main.my.mystudents;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PaintingBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel;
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
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TeacherStudentWorksViewModel extends BaseViewModel<DataRepository> {
    /**
     * One-based page number that advances only after a page returns at least one work, so an empty
     * or failed page is requested again on the next load more.
     */
    public int page = 1;
    /**
     * Page size sent with both queries.
     */
    public final int count = 30;
    /**
     * Stays 0 until initArgs gets a non-null student, and queryPaintings fetches nothing while it
     * is not positive.
     */
    private int studentPk;
    /** 为 true 时查该学员在各老师名下的全部作品；为 false 时查该学员某老师作品 */
    private boolean galleryAllTeachers;
    private String teacherIdStr = "";
    private String studentRowIdStr = "";
    /**
     * Every work loaded so far across all pages; the shown list is always rebuilt from it, so a
     * sort covers every loaded page and not just the latest one.
     */
    private final List<PaintingBean> rawBeans = new ArrayList<>();

    /**
     * Empty-state visibility, recomputed from rawBeans after each successful response.
     */
    public ObservableField<Integer> nullDataVisible = new ObservableField<>(View.GONE);
    public ObservableField<Integer> sortBarVisible = new ObservableField<>(View.GONE);

    /**
     * Read by the comparator in applySortAndReloadItems; true orders by descending createTime.
     */
    public ObservableField<Boolean> newestFirst = new ObservableField<>(true);

    public UIChangeObservable uc = new UIChangeObservable();

    public ObservableList<PaintingItemViewModel> observableList = new ObservableArrayList<>();
    public PaintingItemAdapter<PaintingItemViewModel> adapter = new PaintingItemAdapter<>();
    public ItemBinding<PaintingItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_painting_item);

    /**
     * Clears the loaded works and shown items before reloading page 1; without the clear, page 1
     * would be appended again after the old pages.
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            page = 1;
            rawBeans.clear();
            observableList.clear();
            queryPaintings();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            queryPaintings();
        }
    });

    /**
     * Both sort commands reorder only what is already loaded and make no request.
     */
    public BindingCommand sortNewestCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            newestFirst.set(true);
            applySortAndReloadItems();
        }
    });

    public BindingCommand sortOldestCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            newestFirst.set(false);
            applySortAndReloadItems();
        }
    });

    public TeacherStudentWorksViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Defaults to the works of this student under the given teacher only.
     */
    public void initArgs(StudentBean student, String teacherId) {
        initArgs(student, teacherId, false);
    }

    /**
     * @param galleryAllTeachers true：该学员在各老师名下全部作品；false：仅指定老师该学员作品
     */
    public void initArgs(StudentBean student, String teacherId, boolean galleryAllTeachers) {
        // A null student leaves studentPk and studentRowIdStr at their earlier values.
        if (student != null) {
            this.studentPk = student.getId();
            this.studentRowIdStr = String.valueOf(student.getId());
        }
        // A null teacher id becomes an empty string, so the per-teacher query never receives null.
        this.teacherIdStr = teacherId == null ? "" : teacherId;
        this.galleryAllTeachers = galleryAllTeachers;
    }

    /**
     * Unlike onRefreshCommand, this also hides the empty view and sort bar before querying.
     */
    public void reloadWorks() {
        page = 1;
        rawBeans.clear();
        observableList.clear();
        nullDataVisible.set(View.GONE);
        sortBarVisible.set(View.GONE);
        queryPaintings();
    }

    public void watchPaintingDetail(PaintingItemViewModel item) {
        Bundle bundle = new Bundle();
        // Every painting opened from this list is sent with type 1.
        bundle.putInt("paintingId", item.bean.get().getId());
        bundle.putInt("paintingType", 1);
        startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
    }

    public void queryPaintings() {
        // With no student id, both finish events still fire so the view does not stay stuck in a
        // refreshing or loading state.
        if (studentPk <= 0) {
            uc.finishLoadmore.call();
            uc.finishRefreshing.call();
            return;
        }
        // The all-teachers query gets the student id as a string plus fixed 0 and "0" arguments;
        // the return below keeps the per-teacher query from also running.
        if (galleryAllTeachers) {
            addSubscribe(model
                    .queryStudentWorksAllTeachers(page, count, 0, String.valueOf(studentPk), "0")
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribe(new Consumer<MyBaseResponse<List<PaintingBean>>>() {
                        @Override
                        public void accept(MyBaseResponse<List<PaintingBean>> response) throws Exception {
                            // Both indicators are ended whichever one started this request.
                            uc.finishLoadmore.call();
                            uc.finishRefreshing.call();
                            // Status 0 counts as success; any other status leaves the data and
                            // page unchanged.
                            if (response != null && response.getStatus() == 0) {
                                if (response.getWorks() != null && response.getWorks().size() > 0) {
                                    // The page is appended and the whole list resorted; page grows
                                    // only afterwards, so a filled page 2 makes the next load ask
                                    // for page 3.
                                    rawBeans.addAll(response.getWorks());
                                    applySortAndReloadItems();
                                    page++;
                                }
                            }
                            // Runs for empty and non-zero-status responses too, so the empty view
                            // appears when nothing has been loaded.
                            updateEmptyAndSortVisibility();
                        }
                    }, (Consumer) new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                            // On error only the indicators end; page, data and visibility stay as
                            // they were.
                            uc.finishLoadmore.call();
                            uc.finishRefreshing.call();
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            uc.finishLoadmore.call();
                            uc.finishRefreshing.call();
                        }
                    }));
            return;
        }
        // The per-teacher query sends the student id both as an int and as a string, along with
        // the teacher id; its response handling matches the branch above.
        addSubscribe(model.queryTeacherStudentWorks(page, count, studentPk, teacherIdStr, studentRowIdStr)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PaintingBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PaintingBean>> response) throws Exception {
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                        if (response != null && response.getStatus() == 0) {
                            if (response.getWorks() != null && response.getWorks().size() > 0) {
                                rawBeans.addAll(response.getWorks());
                                applySortAndReloadItems();
                                page++;
                            }
                        }
                        updateEmptyAndSortVisibility();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }));
    }

    /**
     * Sorts rawBeans in place by createTime and recreates one item view model per work, each given
     * this view model. For example, times 100, 300, 200 become 300, 200, 100 when newest first and
     * 100, 200, 300 otherwise; Long.compare avoids the overflow that subtracting longs could
     * cause.
     */
    private void applySortAndReloadItems() {
        Collections.sort(rawBeans, (a, b) -> {
            long ta = a.getCreateTime();
            long tb = b.getCreateTime();
            if (Boolean.TRUE.equals(newestFirst.get())) {
                return Long.compare(tb, ta);
            }
            return Long.compare(ta, tb);
        });
        observableList.clear();
        for (PaintingBean b : rawBeans) {
            observableList.add(new PaintingItemViewModel(this, b));
        }
    }

    /**
     * The empty view follows all of rawBeans rather than the last page, so an empty later page
     * after earlier results keeps it hidden. The sort bar is hidden in both cases.
     */
    private void updateEmptyAndSortVisibility() {
        if (rawBeans.isEmpty()) {
            nullDataVisible.set(View.VISIBLE);
        } else {
            nullDataVisible.set(View.GONE);
        }
        sortBarVisible.set(View.GONE);
    }

    /**
     * Single-fire events the view observes to stop its pull-to-refresh and load-more animations.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }
}
