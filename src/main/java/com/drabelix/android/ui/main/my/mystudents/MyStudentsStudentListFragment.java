/*
 * Shows the students of one school to a teacher as a letter-indexed list. initData reads the
 * school from the fragment arguments, wires the back button, add button and side letter bar, then
 * calls requestStudent. requestStudent resolves the teacher id through the view model. If no
 * positive id is found, it asks the view model once to refresh the id from the server and then
 * retries; otherwise it loads the roster, gives each student a sort key from the first pinyin
 * letter and sorts them. The shared list field backs AdapterStudent. The edit dialog reports adds,
 * edits and deletes back through the callback methods, which patch that list in place, and tapping
 * a row opens TeacherStudentWorksFragment.
 */
package com.drabelix.android.ui.main.my.mystudents;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.databinding.FragmentMyStudentsStudentListBinding;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.ui.dialog.DialogEditStudent;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.PinyinComparator;
import com.drabelix.android.utils.PinyinUtils;
import com.drabelix.android.widget.SideBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.widget.LoadingDialog;

public class MyStudentsStudentListFragment extends BaseFragment<FragmentMyStudentsStudentListBinding, MyStudentsStudentListViewModel> implements DialogEditStudent.IOnEditOrResetStudent, SideBar.onLetterTouchedChangeListener {

    /**
     * Held so onActivityResult can forward results to the open edit dialog; finishEdit sets it
     * back to null.
     */
    private DialogEditStudent dialog;
    private TextView textViewDialog;
    private SchoolBean school;
    /**
     * Last resolved teacher id, recomputed by every requestStudent call and passed as a string to
     * the works page.
     */
    private int teacherId;
    /** 本次进入页面是否已触发过教师身份刷新，避免重复请求 */
    private boolean teacherIdRefreshAttempted;
    private LoadingDialog loadingDialog;
    private SideBar sideBar;
    private ListView lv;
    private TextView tv_null;
    private AdapterStudent mAdapter;
    /**
     * Backing data for AdapterStudent; each load replaces its contents, and the dialog callbacks
     * edit it in place.
     */
    private List<StudentBean> list = new ArrayList<>();

    @Override
    public MyStudentsStudentListViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(MyStudentsStudentListViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments there is no school to load, so the host activity is closed.
        if(bundle == null){
            ToastUtils.showShort("参数错误");
            if(getActivity() != null){
                getActivity().finish();
            }
            return;
        }
        school = new SchoolBean();
        school.setId(bundle.getString("schoolId"));
        school.setName(bundle.getString("schoolName"));
        // Resolved early here, but requestStudent resolves again before loading, so this value is
        // soon overwritten.
        teacherId = resolveTeacherIdFromArgs();
        if(getActivity() != null && !TextUtils.isEmpty(school.getName())){
            binding.tvEditTitle.setText(school.getName());
            getActivity().setTitle(school.getName());
        }

        textViewDialog = binding.textViewDialog;
        sideBar = binding.siderbar;
        sideBar.setTextViewDialog(textViewDialog);
        // Touched letters come back through onTouchedLetterChange, which scrolls the list.
        sideBar.setOnLetterTouchedChangeListener(this);
        tv_null = binding.tvNull;
        lv = binding.lv;
        binding.ibtnBack.setOnClickListener((View v) -> {
            if(getActivity() != null){
                getActivity().finish();
            }
        });
        binding.tvAddStudent.setOnClickListener((View v) -> {
            // Resolved on each tap so an id cached by the server refresh is picked up; a value of
            // zero or less means no id was found, and the dialog is not shown.
            int tid = resolveTeacherIdFromArgs();
            if (tid <= 0) {
                ToastUtils.showShort("教师账号信息缺失，请稍候再试");
                return;
            }
            dialog = new DialogEditStudent(school, tid);
            dialog.setIOnEditOrResetStudent(this);
            if(getActivity() != null) {
                dialog.show(getActivity().getFragmentManager(), "editStudent");
            }
        });
        mAdapter = new AdapterStudent();
        lv.setAdapter(mAdapter);
        requestStudent();
    }

    /**
     * 优先取本地缓存的 teacherId；无效时使用参数中的 teacherId。
     */
    private int resolveTeacherIdFromArgs() {
        Bundle bundle = getArguments();
        String paramTid = bundle != null ? bundle.getString("teacherId") : null;
        // The cached id wins, the argument string is the fallback, and 0 is returned when neither
        // parses to a positive number.
        return viewModel.resolveTeacherId(paramTid);
    }

    /**
     * refreshTeacherFromServer 只写缓存不更新 Fragment 本地变量，此处补同步。
     */
    private void refreshTeacherIdThenRequestStudent() {
        // The callback runs on both success and failure, so requestStudent always runs again and
        // re-reads the cache; teacherIdRefreshAttempted stops this from looping.
        viewModel.refreshTeacherFromServer(new Runnable() {
            @Override
            public void run() {
                requestStudent();
            }
        });
    }

    /**
     * Lets onResume skip the first call, because initData has already started a load.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            // Later resumes, for example coming back from the works page after an edit or delete
            // there, reload the roster so those changes show.
            requestStudent();
        }
        firstResume = false;
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(dialog != null){
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void requestStudent() {
        teacherId = resolveTeacherIdFromArgs();
        // Example: cache and argument are both missing, so the id is 0; the flag is set and the
        // refresh runs; if the callback still resolves 0, the toast below shows. The flag is never
        // cleared, so only the first zero in this fragment's life triggers a refresh.
        if (teacherId <= 0 && !teacherIdRefreshAttempted) {
            teacherIdRefreshAttempted = true;
            refreshTeacherIdThenRequestStudent();
            return;
        }
        if (teacherId <= 0) {
            ToastUtils.showShort("教师账号信息缺失，请返回上一页重新进入");
            return;
        }
        // Asks for page 1 with a page size of 10000, so one request covers rosters up to that
        // size.
        RetrofitClient.getInstance().create(ApiService.class)
            .studentsList(1, 10000, teacherId, school.getId())
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    // The loading dialog is created lazily once an activity is available and
                    // reused across reloads.
                    if (loadingDialog == null && getActivity() != null) {
                        loadingDialog = new LoadingDialog(getActivity());
                    }
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            })
            .subscribe(new Consumer<MyBaseResponse<List<StudentBean>>>() {
                @Override
                public void accept(MyBaseResponse<List<StudentBean>> response) throws Exception {
                    // 页面加载完成后隐藏Loading框
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Cleared before filling so a reload replaces old rows; a null or empty
                    // response leaves the list empty and shows tv_null.
                    list.clear();
                    if (response != null && response.getStudentList() != null && response.getStudentList().size() > 0) {
                        list.addAll(response.getStudentList());
                        generateContacts();
                    }
                    if (list.size() <= 0) {
                        tv_null.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.GONE);
                    }
                    // generateContacts already notifies, but this call also covers the empty case,
                    // where generateContacts is not reached.
                    mAdapter.notifyDataSetChanged();
                }
            }, (Consumer) new Consumer<ResponseThrowable>() {
                @Override
                public void accept(ResponseThrowable throwable) throws Exception {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showShort(throwable.message);
                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
    }

    /**
     * Sets each student's sort key to the uppercase first pinyin letter, or "#" for an empty name
     * or a non-letter start. Example: pinyin "zhang" gives "Z", and pinyin starting with "7" gives
     * "#". Afterwards it sorts the list with PinyinComparator so rows of one letter sit together.
     */
    private void generateContacts() {
        if(list.size() == 0) return;
        for (int i = 0, imax = list.size(); i < imax; i++){
            // Each item has its own try, so one failing name keeps its previous key and the rest
            // are still processed.
            try {
                String contact = list.get(i).getNameOrNickForCollation();
                if (TextUtils.isEmpty(contact)) {
                    list.get(i).setSortKey("#");
                } else {
                    String pingyin = PinyinUtils.getPinyinOfHanyu(contact);
                    String sortString = pingyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        list.get(i).setSortKey(sortString.toUpperCase());
                    } else {
                        list.get(i).setSortKey("#");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // If sorting fails it is only logged, and the list keeps its current order.
        try {
            Collections.sort(list, new PinyinComparator());
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The list position is passed along; the works page shows its edit button only when it gets a
     * position of 0 or more and a school.
     */
    private void openStudentWorks(StudentBean bean, int position) {
        if (bean == null || getActivity() == null) {
            return;
        }
        String displayNamePreferNick = bean.getDisplayNamePreferNick();
        String title = TextUtils.isEmpty(displayNamePreferNick) ? "学员" : displayNamePreferNick;
        Bundle bundle = new Bundle();
        bundle.putSerializable("student", bean);
        bundle.putString("teacherId", String.valueOf(teacherId));
        bundle.putString("title", title + "的作品");
        if (school != null) {
            bundle.putString("schoolId", school.getId());
            bundle.putString("schoolName", school.getName());
        }
        bundle.putInt("studentListPosition", position);
        startContainerActivity(TeacherStudentWorksFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Section numbers are the char codes of each sort key's first character, for example 'A' gives
     * 65.
     */
    class AdapterStudent extends BaseAdapter implements SectionIndexer {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getActivity(), R.layout.item_student, null);
            ImageView iv_status = (ImageView) view.findViewById(R.id.iv_status);
            iv_status.setVisibility(View.GONE);
            //获取头像控件
            ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
            TextView tv_name_nubmer = view.findViewById(R.id.tv_name_nubmer);
            TextView catalog = view.findViewById(R.id.tv_catalog);
            StudentBean bean = list.get(position);
            String url = bean.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                url = ALiUploadFileUtil.addOssResize(url, 60);
            }
            Glide.with(iv_avatar.getContext()).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.icon_head))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avatar);

            // Builds "name / number", skipping empty parts; for example name "Li" with number "12"
            // gives "Li / 12", and "Li" alone when there is no number.
            StringBuffer buffer = new StringBuffer();
            String nameOrNick = bean.getNameOrNickForCollation();
            if (!TextUtils.isEmpty(nameOrNick)) {
                buffer.append(nameOrNick);
            }
            if(!TextUtils.isEmpty(bean.getNumber())){
                buffer.append(" / ").append(bean.getNumber());
            }
            tv_name_nubmer.setText(buffer.toString());

            // The lambda captures this row's bean and position.
            view.setOnClickListener((v) -> openStudentWorks(bean, position));

            // The letter header shows only on the first row of each letter group. Example: keys A,
            // A, B show "A" on row 0, nothing on row 1 and "B" on row 2; this relies on the list
            // being sorted.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(bean.getSortKey());
            } else {
                catalog.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getSectionForPosition(int position) {
            if(list != null && position < list.size()){
                // Returns -1 for positions past the end of the list.
                return list.get(position).getSortKey().charAt(0);
            }else{
                return -1;
            }
        }

        @Override
        public int getPositionForSection(int section) {
            // Linear scan for the first row whose key starts with the given char; it returns -1
            // when no student has that letter.
            for (int i = 0, imax = getCount(); i < imax; i++) {
                char firstChar = list.get(i).getSortKey().charAt(0);
                if (section == firstChar) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public void addStudnet(StudentBean bean){
        // The new student is appended, then the whole list is re-keyed and re-sorted so it lands
        // in its letter group.
        list.add(bean);
        generateContacts();
        tv_null.setVisibility(View.GONE);
    }

    @Override
    public void editStudent(StudentBean bean, int position) {
        // Replaces the item at the index the dialog was opened with, then re-sorts, since a
        // renamed student may belong to another letter.
        list.remove(position);
        list.add(position, bean);
        generateContacts();
    }

    @Override
    public void deleteStudent(StudentBean bean) {
        if (bean == null) {
            return;
        }
        // Both ids are made into strings by concatenation, so the comparison works whatever the
        // id's type; a null id becomes "null".
        String sid = "" + bean.getId();
        for (int i = 0, imax = list.size(); i < imax; i++) {
            StudentBean current = list.get(i);
            if (sid.equals("" + current.getId())) {
                list.remove(i);
                mAdapter.notifyDataSetChanged();
                // Stops at the first match; carrying on with the fixed imax after a removal would
                // index past the end.
                break;
            }
        }
        // Shows the empty placeholder once the last student is gone.
        if(list.isEmpty()){
            tv_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishEdit(){
        // Dropping the reference stops onActivityResult from forwarding to a closed dialog.
        dialog = null;
    }

    @Override
    public void onTouchedLetterChange(String s) {
        // The touched letter is turned into its char code to match getSectionForPosition; when no
        // row has that letter, the list stays where it is.
        int position = mAdapter.getPositionForSection((int) s.charAt(0));
        if (position != -1) {
            lv.setSelection(position);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_students_student_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
