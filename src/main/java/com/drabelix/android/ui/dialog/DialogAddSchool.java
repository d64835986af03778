/*
 * Lets the user pick a school from a list fetched from the server and split into a "recent"
 * section and an "all" section. onCreateView attaches the adapter and starts the request. A
 * successful response replaces schoolsList, and rebuildSectionLists asks TeacherUploadRecentPrefs
 * for the stored recent ids, builds the recent and main lists, and flattens them with headers into
 * displayRows, the only list the adapter reads. Picking a school notifies the listener, records
 * its id as recent and dismisses. The recent header's edit toggle shows delete buttons, and each
 * delete removes the stored id and rebuilds the sections.
 */
package com.drabelix.android.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.utils.TeacherUploadRecentPrefs;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DialogAddSchool extends DialogFragment {
    private View view;
    private AdapterSchoolName mAdapter;
    private ListView lv;
    /**
     * The last fetched school list, the source for both sections; it is replaced only by a
     * response that carries a list.
     */
    private List<SchoolBean> schoolsList = new ArrayList<>();

    /**
     * Both section lists are rebuilt from schoolsList each time; they are cleared first so a
     * repeated rebuild does not duplicate entries.
     */
    private final List<SchoolBean> recentSchools = new ArrayList<>();
    private final List<SchoolBean> mainSchools = new ArrayList<>();
    /**
     * The flat rows the adapter indexes by position: a recent header and the recent schools when
     * any exist, then the all header and the main schools.
     */
    private final List<Row> displayRows = new ArrayList<>();
    /**
     * True while the recent section shows delete buttons; the header toggle flips it and a delete
     * resets it to false.
     */
    private boolean editingRecent;
    /**
     * Gives the prefs helper each school's id; a null id is turned into an empty string so the
     * helper never gets null.
     */
    private final TeacherUploadRecentPrefs.IdExtractor<SchoolBean> idExtractor = new TeacherUploadRecentPrefs.IdExtractor<SchoolBean>() {
        @Override
        public String idOf(SchoolBean item) {
            return item.getId() != null ? item.getId() : "";
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both are checked before use; the title feature has to be requested before the content
        // view is set.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Inflated without a parent, so the root layout's size attributes from the XML are not
        // applied.
        view = inflater.inflate(R.layout.dialog_add_school, null);
        initView();
        // The fetch starts after the adapter is attached; until the response arrives displayRows
        // is empty and the list shows nothing.
        getSchoolList();
        return view;
    }

    private void initView() {
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        lv = view.findViewById(R.id.lv);
        mAdapter = new AdapterSchoolName();
        lv.setAdapter(mAdapter);
    }

    /**
     * 获取学校列表
     */
    private void getSchoolList() {
        RetrofitClient.getInstance().create(ApiService.class)
                .schoolList(1, 1000)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<SchoolBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<SchoolBean>> response) throws Exception {
                        // A null response or a response with no list leaves the previous list,
                        // sections and rows unchanged.
                        if (response != null && response.getSchoolsList() != null) {
                            schoolsList = response.getSchoolsList();
                            if (schoolsList == null) {
                                schoolsList = new ArrayList<>();
                            }
                            rebuildSectionLists();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private void rebuildSectionLists() {
        recentSchools.clear();
        mainSchools.clear();
        // With no activity, the prefs cannot be read; both sections stay empty but displayRows
        // keeps its old rows, because it is not rebuilt.
        if (getActivity() == null) {
            return;
        }
        List<String> recentIds = TeacherUploadRecentPrefs.getOrderedSchoolIds(getActivity());
        recentSchools.addAll(TeacherUploadRecentPrefs.buildRecentList(schoolsList, recentIds, idExtractor));
        // The main list is built from the full list and the recent list filled just above, so this
        // call has to come after the recent list is built.
        mainSchools.addAll(TeacherUploadRecentPrefs.buildMainList(schoolsList, recentSchools, idExtractor));
        rebuildDisplayRows();
    }

    private void rebuildDisplayRows() {
        displayRows.clear();
        // The recent header appears only when at least one recent school exists, but the all
        // header always appears; for example, 2 recent and 5 main schools give 1 + 2 + 1 + 5 = 9
        // rows.
        if (!recentSchools.isEmpty()) {
            displayRows.add(new Row(Row.HEADER_RECENT, null, false));
            for (SchoolBean s : recentSchools) {
                displayRows.add(new Row(Row.SCHOOL, s, true));
            }
        }
        displayRows.add(new Row(Row.HEADER_ALL, null, false));
        for (SchoolBean s : mainSchools) {
            displayRows.add(new Row(Row.SCHOOL, s, false));
        }
    }

    /**
     * One list entry; school is null for headers, and isRecentSection is true only for schools
     * under the recent header, which is what allows their delete button.
     */
    private static class Row {
        /**
         * These values double as adapter view types, so they must stay within 0 to
         * getViewTypeCount() - 1.
         */
        static final int HEADER_RECENT = 0;
        static final int HEADER_ALL = 1;
        static final int SCHOOL = 2;
        final int type;
        final SchoolBean school;
        final boolean isRecentSection;

        Row(int type, SchoolBean school, boolean isRecentSection) {
            this.type = type;
            this.school = school;
            this.isRecentSection = isRecentSection;
        }
    }

    /**
     * bean must be non-null. The listener hears about the school before its id is recorded as
     * recent, and an empty or null id is passed on but not recorded.
     */
    private void selectSchool(SchoolBean bean) {
        if (listener != null) {
            listener.IOnSchoolItemCallBack(bean);
        }
        if (getActivity() != null && !TextUtils.isEmpty(bean.getId())) {
            TeacherUploadRecentPrefs.recordSchoolId(getActivity(), bean.getId());
        }
        dismiss();
    }

    class AdapterSchoolName extends BaseAdapter {
        @Override
        public int getViewTypeCount() {
            // One view type for each Row constant: the recent header, the all header and the
            // school row.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return displayRows.get(position).type;
        }

        @Override
        public boolean isEnabled(int position) {
            // Headers are not clickable as list items; only school rows are.
            return displayRows.get(position).type == Row.SCHOOL;
        }

        @Override
        public int getCount() {
            return displayRows.size();
        }

        @Override
        public Object getItem(int position) {
            Row r = displayRows.get(position);
            // Headers have no item, so null is returned for them.
            return r.type == Row.SCHOOL ? r.school : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call instead of reusing convertView, so each row
            // gets its own layout and fresh listeners.
            final Row row = displayRows.get(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (row.type == Row.HEADER_RECENT) {
                View v = inflater.inflate(R.layout.item_pick_list_header_recent, parent, false);
                TextView tvTitle = v.findViewById(R.id.tv_section_title);
                TextView tvEdit = v.findViewById(R.id.tv_edit);
                tvTitle.setText(getString(R.string.pick_list_recent_school));
                // While editing, the toggle reads "done"; otherwise it reads "edit".
                tvEdit.setText(editingRecent ? getString(R.string.pick_list_done) : getString(R.string.pick_list_edit));
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flipping the mode and refreshing redraws every school row, which shows
                        // or hides the delete buttons in the recent section.
                        editingRecent = !editingRecent;
                        notifyDataSetChanged();
                    }
                });
                return v;
            }
            if (row.type == Row.HEADER_ALL) {
                View v = inflater.inflate(R.layout.item_pick_list_header_choose, parent, false);
                TextView tvTitle = v.findViewById(R.id.tv_section_title);
                tvTitle.setText(getString(R.string.pick_list_choose_school));
                return v;
            }
            View v = inflater.inflate(R.layout.item_school_name, parent, false);
            TextView tvSchool = v.findViewById(R.id.tv_school_name);
            TextView tvDelete = v.findViewById(R.id.tv_delete_recent);
            final SchoolBean schoolBean = row.school;
            tvSchool.setText(schoolBean.getName());
            // The delete button appears only on recent-section rows while editing; rows in the all
            // section never show it.
            boolean showDel = row.isRecentSection && editingRecent;
            tvDelete.setVisibility(showDel ? View.VISIBLE : View.GONE);
            tvSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode, taps on recent school names are ignored so that only delete
                    // acts on them; schools in the all section stay selectable.
                    if (editingRecent && row.isRecentSection) {
                        return;
                    }
                    selectSchool(schoolBean);
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an activity or an id there is nothing to remove from the prefs, so
                    // the tap is ignored.
                    if (getActivity() == null || schoolBean.getId() == null) {
                        return;
                    }
                    TeacherUploadRecentPrefs.removeSchoolId(getActivity(), schoolBean.getId());
                    // One delete ends edit mode; the sections are rebuilt from the prefs, so the
                    // removed school leaves the recent section.
                    editingRecent = false;
                    rebuildSectionLists();
                    notifyDataSetChanged();
                }
            });
            return v;
        }
    }

    /**
     * Set through setIOnSchoolItemClick; when null, a pick only records the id and dismisses.
     */
    private IOnSchoolItemClick listener;

    public void setIOnSchoolItemClick(IOnSchoolItemClick listener) {
        this.listener = listener;
    }

    /**
     * Receives the picked school once per pick, just before the dialog dismisses.
     */
    public interface IOnSchoolItemClick {
        void IOnSchoolItemCallBack(SchoolBean bean);
    }
}
