/*
 * Shows a full-screen list of one school's students, fetched from the server for one teacher, lets
 * the user tick one row, and hands the ticked student to a listener on submit. The fetched
 * students live in the shared field list. generateContacts gives each one a single-letter sort key
 * and sorts the list, and the adapter draws rows and letter headers from it. selectedPosition
 * tracks the ticked row as students are added, edited or deleted, and addStudnet, editStudent and
 * deleteStudent patch the local list without fetching again. The side bar scrolls to the first row
 * whose sort key starts with the touched letter.
 */
package com.drabelix.android.ui.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;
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

import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.widget.LoadingDialog;

public class DialogStudentList extends DialogFragment
        implements DialogEditStudent.IOnEditOrResetStudent,SideBar.onLetterTouchedChangeListener {
    private View view;
    private ListView lv;
    private AdapterStudent mAdapter;
    /**
     * May stay null, so every use checks it first.
     */
    private IOnClickStudent sListener;
    private TextView tv_add_student, tv_null, tv_submit;// tv_null:显示列表为空时的文字 tv_submit:提交按钮
    /**
     * The child edit dialog that is open now, kept so that onActivityResult can forward results to
     * it. finishEdit clears it.
     */
    DialogEditStudent dialog;
    private SchoolBean school;
    LoadingDialog loadingDialog;
    /**
     * Backing data for the adapter. A non-empty server reply replaces it whole, and after each
     * generateContacts it is in PinyinComparator order.
     */
    private List<StudentBean> list = new ArrayList<>();
    private TextView textViewDialog = null;
    private SideBar sideBar = null;
    private int teacherId;
    /**
     * Index into list of the ticked row, or -1 for none. It has to follow its student whenever
     * rows are inserted, removed or re-sorted, which reselect and deleteStudent handle.
     */
    private int selectedPosition=-1;
    /** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
    public DialogStudentList() {
    }

    /**
     * The values are also kept in the arguments; the listener cannot be, so a re-created list
     * hands no student back.
     */
    public DialogStudentList(SchoolBean school, int selectedPosition,int teacherId) {
        this.school = school;
        this.selectedPosition = selectedPosition;
        this.teacherId=teacherId;
        Bundle args = new Bundle();
        args.putSerializable("school", school);
        args.putInt("selectedPosition", selectedPosition);
        args.putInt("teacherId", teacherId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            school = (SchoolBean) getArguments().getSerializable("school");
            selectedPosition = getArguments().getInt("selectedPosition");
            teacherId = getArguments().getInt("teacherId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_add_student, null);
        initView();
        // The fetch starts only after initView, because its callbacks use tv_null and mAdapter.
        requestStudent();
        return view;
    }

    private void initView() {
        textViewDialog = (TextView) view.findViewById(R.id.textViewDialog);
        sideBar=(SideBar)view.findViewById(R.id.siderbar);
        // The side bar shows the touched letter in textViewDialog and reports it to
        // onTouchedLetterChange.
        sideBar.setTextViewDialog(textViewDialog);
        sideBar.setOnLetterTouchedChangeListener(this);

        tv_null = (TextView) view.findViewById(R.id.tv_null);
        // Stays hidden until a fetch leaves the list empty.
        tv_null.setVisibility(View.GONE);

        view.findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_add_student = (TextView) view.findViewById(R.id.tv_add_student);
        tv_add_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built without a student, unlike the edit path in the adapter. It is shown
                // through the child fragment manager.
                dialog = new DialogEditStudent(school,teacherId);
                dialog.setIOnEditOrResetStudent(DialogStudentList.this);
                dialog.show(getChildFragmentManager(), "editStudent");
            }
        });
        lv = (ListView) view.findViewById(R.id.lv);
        mAdapter = new AdapterStudent();
        lv.setAdapter(mAdapter);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(onClickSubmit);
    }

    //提交按钮点击事件
    private View.OnClickListener onClickSubmit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored until a row has been picked. A re-created list has no sListener,
            // and then only closes.
            if (selectedPosition> -1 && selectedPosition < list.size()){
                if (sListener != null)
                    sListener.OnClickStudent(list.get(selectedPosition), selectedPosition);
                dismiss();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach this fragment, so they are passed on to the open edit dialog, if there is
        // one.
        if (dialog!=null)
        dialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, including the one after submit, so the listener hears of closing
        // whether or not a student was picked.
        if (sListener!=null)
            sListener.finishStudent();
    }

    public void setIOnClickStudent(IOnClickStudent sListener) {
        this.sListener = sListener;
    }

    /**
     * OnClickStudent receives the picked student and its index in the sorted list. finishStudent
     * follows on every close.
     */
    public interface IOnClickStudent{
        void OnClickStudent(StudentBean student, int position);
        void finishStudent();
    }

    /**
     * Reads list and selectedPosition straight from the outer dialog, so changes to them show
     * after notifyDataSetChanged. A section index is the char code of the first letter of a row's
     * sort key.
     */
    class AdapterStudent extends BaseAdapter implements SectionIndexer {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row index itself, not the StudentBean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so no view state carries
            // over between rows.
            View view = View.inflate(getActivity(), R.layout.item_student, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_status);
            if (selectedPosition==position) {
                iv.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_choose_student_select));
                // Drawing the picked row also lights the submit button. A selection restored by
                // reselect therefore lights it without a tap.
                tv_submit.setBackgroundColor(getActivity().getResources().getColor(R.color.app_yellow));
                tv_submit.setTextColor(getActivity().getResources().getColor(R.color.white));
            }else{
                iv.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_choose_student_nomal));
            }
            // The tick icon and the name both carry the row index under R.id.first, and
            // onItemClick reads it back from either one.
            iv.setTag(R.id.first,position);
            iv.setOnClickListener(onItemClick);
            ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);// 头像
            TextView name = (TextView) view.findViewById(R.id.tv_name_nubmer);// 姓名 和 编号
            final TextView edit = (TextView) view.findViewById(R.id.tv_edit);// 编辑
            View arrow = view.findViewById(R.id.iv_arrow); // 箭头
            TextView tv_catalog = (TextView) view.findViewById(R.id.tv_catalog);
            final StudentBean studentBean = list.get(position);// 单个数据集  
            String imageUrl = studentBean.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // Only a non-empty URL is passed through addOssResize with 60.
                imageUrl = ALiUploadFileUtil.addOssResize(imageUrl, 60);
            }
            Glide.with(iv_avatar.getContext()).load(imageUrl).apply(new RequestOptions()
                    .placeholder(R.drawable.icon_head)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avatar);
            // The label is the name, then " / number" when there is a number. A name Li with
            // number 12 gives "Li / 12", and a missing name gives " / 12".
            StringBuffer str_top = new StringBuffer();
            String name_student = studentBean.getNameOrNickForCollation();
            if (!TextUtils.isEmpty(name_student)) {
                str_top.append(name_student);
            }
            if (!TextUtils.isEmpty(studentBean.getNumber())) {
                str_top.append(" / ").append(studentBean.getNumber());
            }
            name.setText(str_top.toString());
            name.setTag(R.id.first,position);
            name.setOnClickListener(onItemClick);
            if (edit != null) {
                edit.setVisibility(View.VISIBLE);
                // The edit label carries the bean under R.id.first and its index under
                // R.id.second, for the editStudent listener.
                edit.setTag(R.id.first, studentBean);
                edit.setTag(R.id.second, position);
                edit.setOnClickListener(editStudent);
            }
            if (arrow != null) {
                arrow.setVisibility(View.GONE);
            }

            // A letter header shows only on the first row of each letter. With keys A, A, B in
            // that order, getPositionForSection returns 0 for A and 2 for B, so rows 0 and 2 get a
            // header.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {

                tv_catalog.setVisibility(View.VISIBLE);
                tv_catalog.setText(studentBean.getSortKey());
            } else {
                tv_catalog.setVisibility(View.GONE);
            }
            return view;
        }

        private View.OnClickListener editStudent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentBean sb = (StudentBean) v.getTag(R.id.first);
                int position = (int) v.getTag(R.id.second);
                // Opens the edit form for this bean. The index lets editStudent put the result
                // back in the same slot.
                dialog = new DialogEditStudent(school, sb,position,teacherId);
                dialog.setIOnEditOrResetStudent(DialogStudentList.this);
                dialog.show(getChildFragmentManager(), "editStudent");

            }
        };
        

        private View.OnClickListener onItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped index and redraws every row, so only that row shows the ticked
                // icon.
                selectedPosition = (int) v.getTag(R.id.first);
                mAdapter.notifyDataSetChanged();
                tv_submit.setBackgroundColor(getActivity().getResources().getColor(R.color.app_yellow));
                tv_submit.setTextColor(getActivity().getResources().getColor(R.color.white));

            }
        };

        @Override
        public Object[] getSections() {
            // No section array is supplied. Lookups go through the two methods below, using char
            // codes.
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // 如果当前拼音的首字母等于当前选择的首字母
            for (int i = 0; i < getCount(); i++) {
                // Compares char codes, so a section of 66 matches a key starting with 'B'. The
                // first matching row is returned, or -1 when no student has that letter.
                if (sectionIndex == list.get(i).getSortKey().charAt(0))
                    return i;
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Expects generateContacts to have set the sort keys and position to be in range. For
            // example, key "A" gives 65.
            if (list != null)
                return list.get(position).getSortKey().charAt(0);
            else
                return -1;

        }
    }

    private void requestStudent() {
        // Runs the request on the schedulers set by RxUtils.schedulersTransformer, with errors
        // passed through exceptionTransformer to the error consumer. The loading dialog goes up at
        // subscribe time.
        RetrofitClient.getInstance().create(ApiService.class)
                .studentsList(1, 10000,teacherId, school.getId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Created once, then reused on later fetches.
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(getActivity());
                        }
                        loadingDialog.show();
                    }
                }).subscribe(new Consumer<MyBaseResponse<List<StudentBean>>>() {
            @Override
            public void accept(MyBaseResponse<List<StudentBean>> myBaseResponse) throws Exception {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A missing or empty reply leaves the current list in place, so rows already shown
                // stay. tv_null then reflects whatever list holds.
                if (myBaseResponse !=null &&myBaseResponse.getStudentList()!=null && myBaseResponse.getStudentList().size() > 0) {
                    list = myBaseResponse.getStudentList();
                    generateContacts();
                }
                if (list.size()<=0){
                    tv_null.setVisibility(View.VISIBLE);
                }else{
                    tv_null.setVisibility(View.GONE);
                }
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A failure only shows a toast. The list and tv_null stay as they were.
                ToastUtils.showShort(throwable.message);
                // 请求失败
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private void generateContacts() {
        // Gives each student a one-character sort key: the upper-cased first pinyin letter of the
        // name, or "#" when the name is empty or its pinyin does not start with a letter A–Z. It
        // then sorts with PinyinComparator and redraws. For example, pinyin "zhang" gives "Z".
        if (list != null && list.size() != 0) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                // A failure for one student is only printed, and that student keeps whatever sort
                // key it had before.
                try {
                    String nameOrNick=list.get(i).getNameOrNickForCollation();
                   if (TextUtils.isEmpty(nameOrNick)) {
                        list.get(i).setSortKey("#");
                    }else {
                       String pinyin = PinyinUtils.getPinyinOfHanyu(
                               nameOrNick).substring(0, 1).toUpperCase();
                       if (pinyin.matches("[A-Z]")) {// 正则表达式，判断首字母是否是英文字母
                           list.get(i).setSortKey(pinyin);
                       } else {
                           list.get(i).setSortKey("#");
                       }
                   }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            try {
                // Sorting moves rows, so code that tracks a selection must find it again
                // afterwards, as addStudnet and editStudent do through reselect.
                Collections.sort(list, new PinyinComparator());
            } catch (Exception e) {
                Log.e("TAG", e.getMessage());
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    // 用户添加了学生
    public void addStudnet(StudentBean studentBean) {
        // The picked bean is captured before the re-sort moves rows, then found again by
        // reference.
        StudentBean selected = selectedStudent();
        list.add(studentBean);
        generateContacts();
        reselect(selected);
        tv_null.setVisibility(View.GONE);
    }
    // 修改了学生信息
    public void editStudent(StudentBean studentBean,int position) {
        // If the edited row was the picked one, the new bean is the one to keep picked, because
        // the old bean is about to leave the list.
        StudentBean selected = position == selectedPosition ? studentBean : selectedStudent();
        // Swaps the bean in the same slot, then re-sorts, because an edit may change the name and
        // so the sort key.
        list.remove(position);
        list.add(position,studentBean);
        generateContacts();
        reselect(selected);
    }
    // 用户删除了学生
    public void deleteStudent(StudentBean deleteStudent) {
        if(deleteStudent == null){
            return;
        }
        // Matches on id. Only the first row with that id is removed.
        String str_id = "" + deleteStudent.getId();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            if (str_id.equals("" + list.get(i).getId())) {
                // Keeps the pick on the same student. Removing that student clears the pick, and
                // removing a row above it shifts the index down by one: with selectedPosition 5,
                // deleting row 2 gives 4.
                if (i == selectedPosition) {
                    selectedPosition = -1;
                } else if (i < selectedPosition) {
                    selectedPosition--;
                }
                list.remove(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Returns null when nothing is picked or the index is out of range.
     */
    private StudentBean selectedStudent() {
        return selectedPosition > -1 && selectedPosition < list.size() ? list.get(selectedPosition) : null;
    }

    /**
     * Looks for the same bean by reference after a re-sort and points selectedPosition at its new
     * row, or at -1 if it is gone. A null argument leaves selectedPosition unchanged.
     */
    private void reselect(StudentBean selected) {
        if (selected == null) {
            return;
        }
        selectedPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == selected) {
                selectedPosition = i;
                break;
            }
        }
    }

    /**
     * Drops the child edit dialog, so later activity results are no longer forwarded to it.
     */
    public void finishEdit(){
        dialog=null;
    }

    // 滚动条监听
    @Override
    public void onTouchedLetterChange(String s) {
        // The char code of the touched letter is the section. A letter with no students gives -1,
        // and the list does not move.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lv.setSelection(position);
        }
    }
}
