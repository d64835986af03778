/*
 * Shows upload tags as a checkbox list in a dialog that slides up from the bottom, and reports the
 * chosen tags on confirm. The selection is held only as tag ids in pendingSelectedIds, seeded from
 * the tags already chosen and toggled by row taps. Confirm turns the ids back into beans from
 * dataSource, in list order, hands them to the listener and dismisses. Closing any other way
 * reports nothing.
 */
package com.drabelix.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.bean.UploadTagBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签选择弹窗（底部弹出+确认）
 */
public class DialogChooseUploadTags extends Dialog {
    /**
     * The list's height is clamped between these row counts.
     */
    private static final int MIN_VISIBLE_ROWS = 1;
    private static final int MAX_VISIBLE_ROWS = 5;
    /**
     * The row height in dp used to size the list; it has to match the item layout's height for the
     * rows to fit exactly.
     */
    private static final int ROW_HEIGHT_DP = 51;

    /**
     * Held as passed in, not copied; a null list is replaced by an empty one.
     */
    private final List<UploadTagBean> dataSource;
    /**
     * Selected tag ids only; the set ignores duplicates, and ids of zero or less are never added.
     */
    private final Set<Integer> pendingSelectedIds = new LinkedHashSet<>();

    private OnConfirmListener confirmListener;
    private ListView lvTags;

    public DialogChooseUploadTags(Context context, List<UploadTagBean> dataSource, List<UploadTagBean> selectedTags) {
        super(context, R.style.Style_Dialog);
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
        if (selectedTags != null) {
            for (UploadTagBean t : selectedTags) {
                // Null tags and tags with non-positive ids are skipped, so they can never be
                // preselected.
                if (t != null && t.getId() > 0) {
                    pendingSelectedIds.add(t.getId());
                }
            }
        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(getContext(), R.layout.dialog_choose_upload_tags, null);
        setContentView(root);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Set after setContentView: full width, height fitting the content, docked to the bottom
        // and animated in from there.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);

        lvTags = root.findViewById(R.id.lv_tags);
        TextView btnConfirm = root.findViewById(R.id.btn_confirm);

        // The tag count is clamped to 1..5 rows; for example, 0 tags give 1 row, 3 give 3 and 8
        // give 5.
        int visibleRows = Math.min(Math.max(dataSource.size(), MIN_VISIBLE_ROWS), MAX_VISIBLE_ROWS);
        // Converts dp to px and rounds by adding 0.5; for example, 3 rows at density 2.0 give 51 ×
        // 3 × 2 = 306 px, and 5 rows at density 1.5 give 382.5 + 0.5 = 383 px.
        int rowHeightPx = (int) (ROW_HEIGHT_DP * visibleRows * getContext().getResources().getDisplayMetrics().density + 0.5f);
        ViewGroup.LayoutParams lp = lvTags.getLayoutParams();
        lp.height = rowHeightPx;
        lvTags.setLayoutParams(lp);
        lvTags.setScrollingCacheEnabled(false);
        // The scrollbar is shown only when there are more tags than visible rows.
        lvTags.setVerticalScrollBarEnabled(dataSource.size() > visibleRows);

        lvTags.setAdapter(new TagAdapter());

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<UploadTagBean> selected = new ArrayList<>();
                // Looping over dataSource keeps the result in list order; a selected id with no
                // matching tag in the list is left out.
                for (UploadTagBean item : dataSource) {
                    if (item != null && pendingSelectedIds.contains(item.getId())) {
                        selected.add(item);
                    }
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm(selected);
                }
                dismiss();
            }
        });
    }

    private class TagAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataSource.size();
        }

        @Override
        public Object getItem(int position) {
            return dataSource.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused; the click listener is set again each time, so it
            // always matches the current position.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_upload_tag_checkbox, null);
            }
            final UploadTagBean item = dataSource.get(position);
            ImageView ivCheckbox = convertView.findViewById(R.id.iv_checkbox);
            TextView tvName = convertView.findViewById(R.id.tv_tag_name);
            tvName.setText(item.getName());
            boolean selected = pendingSelectedIds.contains(item.getId());
            ivCheckbox.setImageResource(selected ? R.drawable.checkbox_select_square : R.drawable.checkbox_none_square);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at tap time, and tags with a non-positive id cannot be
                    // toggled.
                    int id = dataSource.get(position).getId();
                    if (id <= 0) {
                        return;
                    }
                    if (pendingSelectedIds.contains(id)) {
                        // Set has only remove(Object), so the int is boxed and removed by value,
                        // not by index.
                        pendingSelectedIds.remove(id);
                    } else {
                        pendingSelectedIds.add(id);
                    }
                    // The refresh redraws every checkbox from the updated set.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Gets the confirmed tags, which may be an empty list when nothing is selected.
     */
    public interface OnConfirmListener {
        void onConfirm(List<UploadTagBean> selectedTags);
    }
}
