/*
 * Shows a teacher's campuses as one list, with a recent section and an all section, and opens a
 * student list for the campus that is tapped. initData checks login first, then asks the view
 * model to confirm teacher status, and only then loads the schools; a non-teacher answer or a
 * failed check closes the screen. The adapter reads the view model's displayRows directly, so each
 * change to those rows has to be followed by notifyDataSetChanged. The fragment owns the
 * editingRecent flag, which the recent header toggles and which changes how recent rows look and
 * respond to taps.
 */
package com.drabelix.android.ui.main.my.mystudents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.databinding.FragmentMyStudentsCampusBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MyStudentsCampusFragment extends BaseFragment<FragmentMyStudentsCampusBinding, MyStudentsCampusViewModel> {

    private final Adapter listAdapter = new Adapter();
    /**
     * True while the recent section is in edit mode: recent rows show a delete button and ignore
     * taps meant to open the campus.
     */
    private boolean editingRecent;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_students_campus;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyStudentsCampusViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(MyStudentsCampusViewModel.class);
    }

    @Override
    public void initData() {
        // Without a login the screen closes before any listener or adapter is set, so nothing
        // below runs.
        if (!UserManager.isLogin()) {
            ToastUtils.showShort("请先登录");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        binding.ibtnBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.lv.setAdapter(listAdapter);
        // Schools are requested only after teacher status is confirmed; the second runnable covers
        // both a non-teacher answer and a failed check.
        viewModel.ensureTeacherThen(new Runnable() {
            @Override
            public void run() {
                viewModel.loadSchoolList(new Runnable() {
                    @Override
                    public void run() {
                        // The toast needs an attached activity, but the adapter is refreshed
                        // either way, so an empty result still shows the all-section header.
                        if (getActivity() != null && viewModel.schoolsList.isEmpty()) {
                            ToastUtils.showShort(R.string.my_students_no_campus);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(R.string.my_students_teacher_only);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到本页时按最近记录重算最近/全部分组
        if (viewModel != null && !viewModel.schoolsList.isEmpty()) {
            // Skipped while no schools are loaded, because the load callback rebuilds the rows
            // itself.
            viewModel.rebuildSectionLists();
            listAdapter.notifyDataSetChanged();
        }
    }

    private void onSelectSchool(SchoolBean bean) {
        if (bean == null) {
            return;
        }
        // Records the campus before navigating, so the rebuild in onResume can place it in the
        // recent section when the user comes back.
        viewModel.recordSchool(bean);
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", bean.getId());
        bundle.putString("schoolName", bean.getName());
        bundle.putString("teacherId", viewModel.getTeacherIdForNavigation());
        startContainerActivity(MyStudentsStudentListFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Renders viewModel.displayRows, using each row's type constant (0, 1 or 2) as the view type,
     * which is why getViewTypeCount returns 3. A new view is inflated on every getView call, and
     * convertView is ignored.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return viewModel.displayRows.size();
        }

        @Override
        public Object getItem(int position) {
            MyStudentsCampusViewModel.Row row = viewModel.displayRows.get(position);
            // Header rows have no school, so they yield null.
            return row.type == MyStudentsCampusViewModel.Row.SCHOOL ? row.school : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return viewModel.displayRows.get(position).type;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only school rows are enabled, so the list treats headers as unclickable.
            return viewModel.displayRows.get(position).type == MyStudentsCampusViewModel.Row.SCHOOL;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyStudentsCampusViewModel.Row row = viewModel.displayRows.get(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (row.type == MyStudentsCampusViewModel.Row.HEADER_RECENT) {
                View view = inflater.inflate(R.layout.item_pick_list_header_recent, parent, false);
                TextView tvTitle = view.findViewById(R.id.tv_section_title);
                TextView tvEdit = view.findViewById(R.id.tv_edit);
                tvTitle.setText(getString(R.string.pick_list_recent_school));
                // The label shows the current mode; a tap flips editingRecent and redraws every
                // row, which shows or hides the delete buttons together.
                tvEdit.setText(editingRecent ? getString(R.string.pick_list_done) : getString(R.string.pick_list_edit));
                tvEdit.setOnClickListener(v -> {
                    editingRecent = !editingRecent;
                    notifyDataSetChanged();
                });
                return view;
            }

            if (row.type == MyStudentsCampusViewModel.Row.HEADER_ALL) {
                View view = inflater.inflate(R.layout.item_pick_list_header_choose, parent, false);
                TextView tvTitle = view.findViewById(R.id.tv_section_title);
                tvTitle.setText(getString(R.string.pick_list_choose_school));
                return view;
            }

            View view = inflater.inflate(R.layout.item_school_name, parent, false);
            TextView tvSchoolName = view.findViewById(R.id.tv_school_name);
            TextView tvDeleteRecent = view.findViewById(R.id.tv_delete_recent);

            final SchoolBean school = row.school;
            tvSchoolName.setText(school != null ? school.getName() : "");

            boolean showDelete = row.isRecentSection && editingRecent;
            tvDeleteRecent.setVisibility(showDelete ? View.VISIBLE : View.GONE);

            tvSchoolName.setOnClickListener(v -> {
                // In edit mode, taps on recent rows are swallowed so that only delete works there;
                // rows in the all section still navigate.
                if (editingRecent && row.isRecentSection) {
                    return;
                }
                onSelectSchool(school);
            });
            // Removes the school from the stored recents, rebuilds the sections, and leaves edit
            // mode after a single deletion.
            tvDeleteRecent.setOnClickListener(v -> {
                viewModel.removeRecentSchool(school);
                editingRecent = false;
                notifyDataSetChanged();
            });
            return view;
        }
    }
}
