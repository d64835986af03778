/*
 * Holds the campus list state for the fragment: it confirms teacher status, loads schools, splits
 * them into recent and remaining groups using ids stored through TeacherUploadRecentPrefs, and
 * flattens those groups into displayRows for the adapter. schoolsList holds the server result,
 * recentSchools and mainSchools are derived from it and the stored order, and displayRows is
 * derived from both groups. rebuildSectionLists must therefore run after any change to schoolsList
 * or to the stored recent ids. The lists are public and changed in place, so the fragment's
 * adapter only reflects changes once it is notified.
 */
package com.drabelix.android.ui.main.my.mystudents;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.IsTeacher;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.utils.TeacherUploadRecentPrefs;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MyStudentsCampusViewModel extends BaseViewModel<DataRepository> {

    /**
     * One entry of the flattened list. The type constants double as adapter view types, so they
     * must stay within 0 to 2. school is null for headers, and isRecentSection separates recent
     * school rows from rows in the all section.
     */
    public static class Row {
        public static final int HEADER_RECENT = 0;
        public static final int HEADER_ALL = 1;
        public static final int SCHOOL = 2;

        public final int type;
        public final SchoolBean school;
        public final boolean isRecentSection;

        public Row(int type, SchoolBean school, boolean isRecentSection) {
            this.type = type;
            this.school = school;
            this.isRecentSection = isRecentSection;
        }
    }

    public final List<SchoolBean> schoolsList = new ArrayList<>();
    public final List<SchoolBean> recentSchools = new ArrayList<>();
    public final List<SchoolBean> mainSchools = new ArrayList<>();
    public final List<Row> displayRows = new ArrayList<>();
    public final ObservableField<Boolean> loading = new ObservableField<>(false);
    public final ObservableField<String> errorText = new ObservableField<>();

    public final TeacherUploadRecentPrefs.IdExtractor<SchoolBean> idExtractor =
            new TeacherUploadRecentPrefs.IdExtractor<SchoolBean>() {
                @Override
                public String idOf(SchoolBean bean) {
                    // A school with a null id maps to the empty string, so the prefs helpers
                    // always receive a non-null id.
                    return bean.getId() != null ? bean.getId() : "";
                }
            };

    public MyStudentsCampusViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    public void ensureTeacherThen(Runnable onTeacher, Runnable onNotTeacher) {
        // A cached true runs onTeacher at once, with no request. A cached false still triggers a
        // server check on each call.
        if (model.getIsTeacherLocal()) {
            if (onTeacher != null) {
                onTeacher.run();
            }
            return;
        }
        addSubscribe(model.isTeacher()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<IsTeacher>() {
                    @Override
                    public void accept(IsTeacher isTeacher) throws Exception {
                        // Only the value 1 counts as a teacher, and in that case the flag and
                        // teacher id are cached. Any other value, including a null response,
                        // clears the flag. A request error runs onNotTeacher but leaves the cache
                        // as it was.
                        if (isTeacher != null && isTeacher.getIsTeacher() == 1) {
                            model.setIsTeacherLocal(true);
                            model.setTeacherId(isTeacher.getTeacherId());
                            if (onTeacher != null) {
                                onTeacher.run();
                            }
                        } else {
                            model.setIsTeacherLocal(false);
                            if (onNotTeacher != null) {
                                onNotTeacher.run();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (onNotTeacher != null) {
                            onNotTeacher.run();
                        }
                    }
                }));
    }

    public void loadSchoolList(Runnable onDone) {
        loading.set(true);
        // Makes a single call with arguments 1 and 1000; no further pages are requested.
        addSubscribe(model.schoolList(1, 1000)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<SchoolBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<SchoolBean>> response) throws Exception {
                        loading.set(false);
                        // The list is cleared first, so a reload replaces the old result instead
                        // of appending to it. A null response or null list leaves it empty, and
                        // onDone still runs.
                        schoolsList.clear();
                        if (response != null && response.getSchoolsList() != null) {
                            schoolsList.addAll(response.getSchoolsList());
                        }
                        rebuildSectionLists();
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        loading.set(false);
                        errorText.set(throwable.message);
                        ToastUtils.showShort(throwable.message);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        loading.set(false);
                    }
                }));
    }

    public void rebuildSectionLists() {
        recentSchools.clear();
        mainSchools.clear();
        // Ordered ids are read again from prefs on every rebuild, so ids recorded or removed since
        // the last load take effect.
        List<String> orderedIds = TeacherUploadRecentPrefs.getOrderedSchoolIds(getApplication());
        recentSchools.addAll(TeacherUploadRecentPrefs.buildRecentList(schoolsList, orderedIds, idExtractor));
        mainSchools.addAll(TeacherUploadRecentPrefs.buildMainList(schoolsList, recentSchools, idExtractor));
        rebuildDisplayRows();
    }

    /**
     * With two recent schools and three others, the result is the recent header, two recent rows,
     * the all header and three rows, seven in all. With no recents, the recent header is left out,
     * but the all header is always added, even when mainSchools is empty.
     */
    private void rebuildDisplayRows() {
        displayRows.clear();
        if (!recentSchools.isEmpty()) {
            displayRows.add(new Row(Row.HEADER_RECENT, null, false));
            for (SchoolBean school : recentSchools) {
                displayRows.add(new Row(Row.SCHOOL, school, true));
            }
        }
        displayRows.add(new Row(Row.HEADER_ALL, null, false));
        for (SchoolBean school : mainSchools) {
            displayRows.add(new Row(Row.SCHOOL, school, false));
        }
    }

    public void recordSchool(SchoolBean school) {
        // Schools without an id are never recorded.
        if (school == null || TextUtils.isEmpty(school.getId())) {
            return;
        }
        TeacherUploadRecentPrefs.recordSchoolId(getApplication(), school.getId());
    }

    public void removeRecentSchool(SchoolBean school) {
        if (school != null && !TextUtils.isEmpty(school.getId())) {
            TeacherUploadRecentPrefs.removeSchoolId(getApplication(), school.getId());
        }
        // The rebuild runs even when nothing was removed, so the rows always reflect the current
        // prefs.
        rebuildSectionLists();
    }

    public String getTeacherIdForNavigation() {
        String id = model.getTeacherId();
        // Falls back to an empty string, so the navigation bundle never gets a null teacher id.
        return id != null ? id : "";
    }
}
