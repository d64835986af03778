/*
 * Fetches the production levels from the API and shows them as a pick list split into a recently
 * used section and a full section. Each response replaces list; rebuildSectionLists then derives
 * recentLevels and mainLevels through TeacherUploadRecentPrefs, and rebuildDisplayRows flattens
 * them into header and level rows for the inner adapter. Picking a level calls the listener,
 * records its id as recent and dismisses. In edit mode, recent rows show a delete control that
 * removes the stored id and rebuilds the sections.
 */
package com.drabelix.android.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.ProductionLevelBean;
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

public class DialogProductionLevel extends DialogFragment {

    private View view;
    private ListView lv;
    private AdapterProductionLevel mAdapter;
    /**
     * Replaced wholesale on each successful response. Until the first one arrives, displayRows is
     * empty and the list shows nothing.
     */
    private List<ProductionLevelBean> list = new ArrayList<>();
    private IOnProductionLevelItemClick listener;

    private final List<ProductionLevelBean> recentLevels = new ArrayList<>();
    private final List<ProductionLevelBean> mainLevels = new ArrayList<>();
    private final List<Row> displayRows = new ArrayList<>();
    /**
     * Edit mode for the recent section. The recent header toggles it, and any deletion resets it
     * to false.
     */
    private boolean editingRecent;

    /**
     * One flattened list entry. type is one of the three constants and level is null for headers.
     * isRecentSection marks level rows taken from recentLevels, so the delete control can be
     * limited to them. The constants double as ListView view types, so they must stay within 0 to
     * getViewTypeCount() minus one.
     */
    private static class Row {
        static final int HEADER_RECENT = 0;
        static final int HEADER_ALL = 1;
        static final int LEVEL = 2;
        final int type;
        final ProductionLevelBean level;
        final boolean isRecentSection;

        Row(int type, ProductionLevelBean level, boolean isRecentSection) {
            this.type = type;
            this.level = level;
            this.isRecentSection = isRecentSection;
        }
    }

    /**
     * Level ids are stored and matched as strings, so a numeric id 7 becomes "7".
     */
    private final TeacherUploadRecentPrefs.IdExtractor<ProductionLevelBean> idExtractor =
            new TeacherUploadRecentPrefs.IdExtractor<ProductionLevelBean>() {
                @Override
                public String idOf(ProductionLevelBean item) {
                    return String.valueOf(item.getId());
                }
            };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded because getDialog() returns null when the fragment is not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        view = inflater.inflate(R.layout.dialog_add_school, null);
        initView();
        getProductionLevels();
        return view;
    }

    private void initView() {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // The shared layout's title is hidden; the section headers label the list instead.
        tvTitle.setVisibility(View.GONE);
        lv = (ListView) view.findViewById(R.id.lv);
        mAdapter = new AdapterProductionLevel();
        lv.setAdapter(mAdapter);
    }

    private void getProductionLevels() {
        RetrofitClient.getInstance().create(ApiService.class)
                .productionslevel()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<ProductionLevelBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<ProductionLevelBean>> res) throws Exception {
                        // A null response or a null level list leaves the current rows untouched.
                        if (res != null && res.getProductionsLevelList() != null) {
                            list = res.getProductionsLevelList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // The rebuild must come before the notify so the adapter reads the new
                            // rows.
                            rebuildSectionLists();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable thr) throws Exception {
                        // Failures only show the message; the list keeps its previous rows.
                        ToastUtils.showShort(thr.message);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private void rebuildSectionLists() {
        recentLevels.clear();
        mainLevels.clear();
        // Without an activity there is no context for the stored order. Both section lists are
        // cleared, but displayRows is not rebuilt, so the adapter keeps its old rows.
        if (getActivity() == null) {
            return;
        }
        // The stored id order decides which fetched levels form the recent section. mainLevels is
        // then derived from the full list and those recent picks, with both calls matching items
        // through idExtractor.
        List<String> order = TeacherUploadRecentPrefs.getOrderedGradeIds(getActivity());
        recentLevels.addAll(TeacherUploadRecentPrefs.buildRecentList(list, order, idExtractor));
        mainLevels.addAll(TeacherUploadRecentPrefs.buildMainList(list, recentLevels, idExtractor));
        rebuildDisplayRows();
    }

    private void rebuildDisplayRows() {
        displayRows.clear();
        // Example: 5 levels with 2 recent give the rows [recent header, 2 recent levels, all
        // header, the mainLevels rows]. With no recent levels the recent header is left out, but
        // the all header is always added.
        if (!recentLevels.isEmpty()) {
            displayRows.add(new Row(Row.HEADER_RECENT, null, false));
            for (ProductionLevelBean p : recentLevels) {
                displayRows.add(new Row(Row.LEVEL, p, true));
            }
        }
        displayRows.add(new Row(Row.HEADER_ALL, null, false));
        for (ProductionLevelBean p : mainLevels) {
            displayRows.add(new Row(Row.LEVEL, p, false));
        }
    }

    /**
     * Notifies the listener, then records the id, then closes. The recorded id only shapes the
     * sections the next time the list is loaded, since nothing is rebuilt here.
     */
    private void selectLevel(ProductionLevelBean p) {
        if (listener != null) {
            listener.onProductionLevelItemCallBack(p);
        }
        if (getActivity() != null) {
            TeacherUploadRecentPrefs.recordGradeId(getActivity(), p.getId());
        }
        dismiss();
    }

    public void setIOnProductionLevelItemClick(IOnProductionLevelItemClick listener) {
        this.listener = listener;
    }

    public interface IOnProductionLevelItemClick {
        void onProductionLevelItemCallBack(ProductionLevelBean p);
    }

    class AdapterProductionLevel extends BaseAdapter {

        @Override
        public int getCount() {
            return displayRows.size();
        }

        @Override
        public Object getItem(int position) {
            return displayRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Three view types, one for each Row constant 0, 1 and 2, so ListView recycles each
            // kind separately.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return displayRows.get(position).type;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows report as disabled, so only level rows act as list items.
            return displayRows.get(position).type == Row.LEVEL;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Row row = displayRows.get(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (row.type == Row.HEADER_RECENT) {
                View h = inflater.inflate(R.layout.item_pick_list_header_recent, parent, false);
                TextView title = (TextView) h.findViewById(R.id.tv_section_title);
                TextView edit = (TextView) h.findViewById(R.id.tv_edit);
                title.setText(getString(R.string.pick_list_recent_level));
                // The label reflects the current mode. Tapping it flips editingRecent and redraws,
                // so every recent row shows or hides its delete control.
                edit.setText(editingRecent ? getString(R.string.pick_list_done) : getString(R.string.pick_list_edit));
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editingRecent = !editingRecent;
                        notifyDataSetChanged();
                    }
                });
                return h;
            }
            if (row.type == Row.HEADER_ALL) {
                View h = inflater.inflate(R.layout.item_pick_list_header_choose, parent, false);
                TextView title = (TextView) h.findViewById(R.id.tv_section_title);
                title.setText(getString(R.string.pick_list_choose_level));
                return h;
            }
            View v = inflater.inflate(R.layout.item_production_level, parent, false);
            TextView tvLevel = (TextView) v.findViewById(R.id.tvLevel);
            TextView tvDel = (TextView) v.findViewById(R.id.tv_delete_recent);
            final ProductionLevelBean p = row.level;
            tvLevel.setText(p.getName());
            // Delete appears only on recent rows while editing; the same level listed in the main
            // section never gets it.
            boolean showDelete = row.isRecentSection && editingRecent;
            tvDel.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            tvLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While editing, tapping a recent level's name does nothing; rows in the main
                    // section still select.
                    if (editingRecent && row.isRecentSection) {
                        return;
                    }
                    selectLevel(p);
                }
            });
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Removes the stored id, leaves edit mode and recomputes the sections from the
                    // already-fetched list without a new request.
                    TeacherUploadRecentPrefs.removeGradeId(getActivity(), p.getId());
                    editingRecent = false;
                    rebuildSectionLists();
                    notifyDataSetChanged();
                }
            });
            return v;
        }
    }
}
