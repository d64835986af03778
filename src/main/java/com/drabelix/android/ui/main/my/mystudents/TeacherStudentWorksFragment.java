/*
 * Shows one student's works to a teacher in a two-column staggered grid. initData reads the
 * serialized student, teacher id, school and list position from the arguments, sets the title and
 * passes the student and teacher id to the view model, which loads the paintings. The view model
 * reports the end of a refresh or load-more through uc events. The edit button appears only when a
 * school and a list position were passed, as the student list does. The edit dialog's callbacks
 * update the title and reload the works after an edit, and close the page after a delete.
 */
package com.drabelix.android.ui.main.my.mystudents;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.databinding.FragmentTeacherStudentWorksBinding;
import com.drabelix.android.ui.dialog.DialogEditStudent;
import com.drabelix.android.utils.NicknameDisplayUtil;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 教师端查看学员作品（学员详情）。
 */
public class TeacherStudentWorksFragment extends BaseFragment<FragmentTeacherStudentWorksBinding, TeacherStudentWorksViewModel>
        implements DialogEditStudent.IOnEditOrResetStudent{

    /**
     * Replaced after each edit so a later edit dialog starts from the latest data.
     */
    private StudentBean currentStudent;
    private SchoolBean school;
    /** 教师 id 的字符串形式 */
    private String teacherIdStr = "";
    /**
     * Parsed once in initData; it is 0 when the argument is missing or not a number, and it is
     * passed to the edit dialog.
     */
    private int teacherIdInt;
    /** 当前学员在学员列表中的下标；不从学员列表进入时为 -1 */
    private int studentListPosition = -1;
    private DialogEditStudent dialog;

    @Override
    public TeacherStudentWorksViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(TeacherStudentWorksViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if(bundle == null){
            ToastUtils.showShort("参数错误");
            getActivity().finish();
            return;
        }
        currentStudent = (StudentBean) bundle.getSerializable("student");
        if (currentStudent == null) {
            ToastUtils.showShort("参数错误");
            getActivity().finish();
            return;
        }
        // Example: "15" gives 15; the default "" throws NumberFormatException and gives 0.
        teacherIdStr = bundle.getString("teacherId", "");
        try {
            teacherIdInt = Integer.parseInt(teacherIdStr);
        } catch (NumberFormatException e) {
            teacherIdInt = 0;
        }
        String schoolId = bundle.getString("schoolId");
        String schoolName = bundle.getString("schoolName");
        studentListPosition = bundle.getInt("studentListPosition", -1);
        // A school is built only when an id was passed; with no school the edit button stays
        // hidden.
        if(!TextUtils.isEmpty(schoolId)){
            school = new SchoolBean();
            school.setId(schoolId);
            school.setName(schoolName);
        }
        // This flag reaches the view model only here, because editStudent calls the two-argument
        // initArgs.
        boolean galleryAllTeachers = bundle.getBoolean("galleryAllTeachers", false);
        // A passed title wins over the built one. The student list builds its title from the
        // unmasked display name, while buildWorkPageTitle uses the masked line, so after an edit
        // the title switches to the masked form.
        String title = bundle.getString("title", buildWorkPageTitle(currentStudent));

        binding.tvNavTitle.setText(title);
        viewModel.initArgs(currentStudent, teacherIdStr, galleryAllTeachers);

        binding.ibtnBack.setOnClickListener((View v) -> {
            if(getActivity() != null){
                getActivity().finish();
            }
        });
        if (school != null && studentListPosition >= 0) {
            binding.tvNavEdit.setVisibility(View.VISIBLE);
            binding.tvNavEdit.setOnClickListener((View v) -> showEditDialog());
        } else {
            binding.tvNavEdit.setVisibility(View.GONE);
        }
        viewModel.queryPaintings();
        initRecyclerView();
    }

    private void showEditDialog() {
        if (school == null || currentStudent == null || getActivity() == null) {
            return;
        }
        // Opens the dialog in edit mode with the student's index in the list page, so its callback
        // can carry that same index.
        dialog = new DialogEditStudent(school, currentStudent, studentListPosition, teacherIdInt);
        dialog.setIOnEditOrResetStudent(this);
        dialog.show(getActivity().getFragmentManager(), "editStudent");
    }

    private static String buildWorkPageTitle(StudentBean student) {
        if (student == null) {
            return "学员的作品";
        }
        String n = NicknameDisplayUtil.maskedLineFromStudentPreferNick(student);
        return (TextUtils.isEmpty(n) ? "学员" : n) + "的作品";
    }

    private void refreshTitleFromStudent(StudentBean student) {
        binding.tvNavTitle.setText(buildWorkPageTitle(student));
    }

    private void initRecyclerView(){
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Automatic gap handling is off, so span assignments are recomputed whenever the scroll
        // state changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    public void initViewObservable() {
        //监听下拉刷新完成
        viewModel.uc.finishRefreshing.observe(this, aVoid -> binding.twinklingRefreshLayout.finishRefreshing());
        //监听上拉加载完成
        viewModel.uc.finishLoadmore.observe(this, aVoid -> binding.twinklingRefreshLayout.finishLoadmore());
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void addStudnet(StudentBean bean) {
        // 不需要处理增加学员的情况
    }

    @Override
    public void editStudent(StudentBean bean, int position) {
        if (bean == null) {
            return;
        }
        currentStudent = bean;
        // Kept in step with the dialog's result for the next edit.
        studentListPosition = position;
        refreshTitleFromStudent(bean);
        // Reloads the works for the edited student.
        viewModel.initArgs(bean, teacherIdStr);
        viewModel.reloadWorks();
    }

    @Override
    public void deleteStudent(StudentBean bean) {
        // The page closes after a delete, and the student list reloads in its onResume.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void finishEdit() {
        dialog = null;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_teacher_student_works;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
