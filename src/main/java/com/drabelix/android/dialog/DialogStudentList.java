/*
 * Shows a teacher's students at one school in a full-screen list, sorted by the first pinyin
 * letter of each name, and lets the user pick one and hand it back through IOnClickStudent. Each
 * onResume reloads the list from the server, and the add, edit and delete callbacks change the
 * same list. Those changes run through generateContacts, which sets sort keys, sorts, finds the
 * selection again and redraws. The selection is kept both as a row index, which the adapter and
 * submit button use, and as a student id, which survives re-sorting. Touching a side bar letter
 * scrolls to the first row with that letter.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.School;
import com.drabelix.android.model.Student;
import com.drabelix.android.model.StudentList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.PinyinComparator;
import com.drabelix.android.utils.PinyinUtils;
import com.drabelix.android.widget.SideBar;
import com.brivezo.log.Log;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 学生列表
 */
@SuppressLint("ValidFragment")
public class DialogStudentList extends DialogFragment implements
        DialogEditStudent.IOnEditOrResetStudent, SideBar.onLetterTouchedChangeListener{
    private ListView lv;
    private View view;
    private TextView tv_add_student;

    private TextView tv_null;
    private TextView tv_submit;//确定

    private List<Student> list = new ArrayList<>();
    private AdapterStudent mAdapter;
    private IOnClickStudent sListener;
    private School school;//学校
    private int teacherId;//老师id
    /**
     * -1 means no row is chosen. The constructor may seed an index from an earlier pick, and
     * syncSelection checks it against the loaded list.
     */
    private int selectedPosition = -1;//当前选择
    /**
     * Stays null until a row is tapped or syncSelection takes the id of a seeded index. Once set,
     * it decides the selection after every sort.
     */
    private String selectedId;//当前选择的学生id

    public DialogStudentList(School school, int lastSelectNum, int teacherId) {
        this.school = school;
        this.selectedPosition = lastSelectNum;
        this.teacherId = teacherId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = inflater.inflate(R.layout.dialog_add_student, null);

        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this dialog fetches the list again and replaces
        // the local one.
        requestStudent();
    }

    private void initView() {
        textViewDialog = (TextView) view.findViewById(R.id.textViewDialog);

        sideBar = (SideBar) view.findViewById(R.id.siderbar);
        sideBar.setTextViewDialog(textViewDialog);
        sideBar.setOnLetterTouchedChangeListener(this);

        tv_null = (TextView) view.findViewById(R.id.tv_null);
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
                // This constructor opens the editor for a new student; the result comes back
                // through addStudnet.
                DialogEditStudent dialog = new DialogEditStudent(school, teacherId);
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

    private View.OnClickListener onClickSubmit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Submit does nothing until the selected index lies inside the current list.
            if (selectedPosition > -1 && selectedPosition < list.size()) {
                sListener.OnClickStudent(list.get(selectedPosition), selectedPosition);
                dismiss();
            }
        }
    };

    public interface IOnClickStudent {
        public void OnClickStudent(Student student, int position);
    }

    public void setIOnClickStudent(IOnClickStudent sListener) {
        this.sListener = sListener;
    }

    /** 请求学生 */
    private void requestStudent() {
        // Results arrive in onSuccess. onFail is empty, so after an error the list and the
        // empty-state label stay as they were.
        Request.ChengZhangJiLu.requstStudentList(getActivity(), 1, 10000, teacherId, school.getId(),
                new IRespondListener<StudentList>() {
            @Override
            public void onSuccess(StudentList data) {
                // The server list replaces the field outright. The selection is then found
                // again by student id.
                list = data.getStudentList();
                generateContacts();
                if (list.size() <= 0) {
                    tv_null.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    private SideBar sideBar;
    private TextView textViewDialog = null;

    private void generateContacts() {
        int length = list.size();
        // 首先要将汉字转化为拼音，然后在比较
        for (int i = 0; i < length; i++) {
            String firstName = "";
            try {
                // The key is the upper-cased first letter of the name's pinyin, or # when that
                // letter is outside A-Z. A pinyin starting with z gives Z; one starting with a
                // digit gives #. If the conversion throws, that student keeps its earlier key.
                firstName = PinyinUtils.getPinyinOfHanyu(list.get(i).getName()).substring(0,1).toUpperCase();
                if (firstName.matches("[A-Z]"))
                    list.get(i).setSortKey(firstName);
                else
                    list.get(i).setSortKey("#");
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }

        // The sort happens after the keys are set because PinyinComparator orders by them.
        // Positions change afterwards, so the selection is looked up again by id.
        Collections.sort(list, new PinyinComparator());
        syncSelection();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Before any tap, the seeded index is kept when it is in range and its id is recorded;
     * otherwise it becomes -1. After a tap, the index is found again by id.
     */
    private void syncSelection() {
        if (selectedId == null) {
            // A seeded index past the end is dropped, not clamped. For example, index 5 on a 3-row
            // list becomes -1.
            if (selectedPosition >= list.size()) {
                selectedPosition = -1;
            } else if (selectedPosition > -1) {
                selectedId = list.get(selectedPosition).getId();
            }
            return;
        }
        // Example: the chosen student sits at row 3, and a new student sorts ahead of it. The scan
        // then finds the id at row 4. If the id is gone, the index stays -1.
        selectedPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            if (selectedId.equals(list.get(i).getId())) {
                selectedPosition = i;
                return;
            }
        }
    }

    @Override
    public void addStudnet(Student student) {
        // The new student is appended; the sort in generateContacts moves it to its letter.
        list.add(student);
        generateContacts();
        tv_null.setVisibility(View.GONE);
    }

    @Override
    public void editStudent(Student student, int position) {
        // position is the row index when the edit button was drawn. The replacement takes that
        // slot, and the sort then moves it to its letter.
        list.remove(position);
        list.add(position, student);
        generateContacts();
    }

    /**
     * Matches by id instead of by position, and removes only the first match. The selection is
     * looked up again by id afterwards.
     */
    @Override
    public void deleteStudent(Student student) {
        if (student == null) return;
        String studentId = student.getId();
        for (int i = 0, size = list.size(); i < size; i++) {
            String sId = list.get(i).getId();
            if (studentId.equals(sId)) {
                list.remove(i);
                syncSelection();
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onTouchedLetterChange(String letterTouched) {
        // 该字母首次出现的位置
        int position = mAdapter.getPositionForSection(letterTouched.charAt(0));
        // -1 means no student has that letter, so the list does not scroll.
        if (position != -1) {
            lv.setSelection(position);
        }
    }

    /**
     * Reads the outer list directly, so every change to it must be followed by
     * notifyDataSetChanged, as generateContacts and deleteStudent do. A section is the character
     * code of a sort key's first character, not an index into getSections.
     */
    class AdapterStudent extends BaseAdapter implements SectionIndexer {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself, not the Student; code that needs the student reads list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getActivity(), R.layout.item_student, null);

            ImageView iv_status = (ImageView) view.findViewById(R.id.iv_status);

            // Drawing the selected row also paints the submit button active, so a seeded selection
            // shows it as soon as that row is drawn.
            if (selectedPosition == position) {
                iv_status.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_choose_student_select));
                tv_submit.setBackgroundColor(getActivity().getResources().getColor(R.color.app_yellow));
                tv_submit.setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                iv_status.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_choose_student_nomal));
            }
            // The tag carries the row index, so the one shared onItemClick listener knows which
            // row was tapped.
            iv_status.setTag(R.id.first, position);
            iv_status.setOnClickListener(onItemClick);

            ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            TextView tv_name_nubmer = (TextView) view.findViewById(R.id.tv_name_nubmer);
            TextView tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            TextView tv_catalog = (TextView) view.findViewById(R.id.tv_catalog);

            Student student = list.get(position);
            if (!TextUtil.isEmpty(student.getImageUrl())) {
                Log.e("TAG", "头像不为空--" + student.getImageUrl());
                BitmapUtils.loadAvatar(iv_avatar, student.getImageUrl());
            } else {
                Log.e("TAG", " 头像为空");
                BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
            }
            StringBuffer name = new StringBuffer();
            // A name N with number 12 gives "N / 12". A missing number gives just the name, and a
            // missing name gives " / 12".
            if (!TextUtil.isEmpty(student.getName())) {
                name.append(student.getName());
            }
            if (!TextUtil.isEmpty(student.getNumber())) {
                name.append(" / ");
                name.append(student.getNumber());
            }
            tv_name_nubmer.setText(name.toString());

            tv_name_nubmer.setTag(R.id.first, position);
            tv_name_nubmer.setOnClickListener(onItemClick);

            // The edit listener reads the student from the first tag and its row index from the
            // second.
            tv_edit.setTag(R.id.first, student);
            tv_edit.setTag(R.id.second, position);
            tv_edit.setOnClickListener(editStudent);

            // The letter header shows only on the first row of its section. Sort keys A, A, B show
            // headers on rows 0 and 2.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                tv_catalog.setVisibility(View.VISIBLE);
                tv_catalog.setText(student.getSortKey());
            } else {
                tv_catalog.setVisibility(View.GONE);
            }

            return view;
        }

        private View.OnClickListener editStudent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Student student = (Student) v.getTag(R.id.first);
                int position = (int) v.getTag(R.id.second);
                DialogEditStudent dialog = new DialogEditStudent(school, student, position, teacherId);
                dialog.setIOnEditOrResetStudent(DialogStudentList.this);
                dialog.show(getChildFragmentManager(), "editStudent");
            }
        };

        @Override
        public int getSectionForPosition(int position) {
            // Returns the code of the key's first character, for example 65 for A and 35 for #.
            // onTouchedLetterChange passes the touched letter's character the same way, so the two
            // compare directly.
            return list != null ? list.get(position).getSortKey().charAt(0) : -1;
        }

        @Override
        public int getPositionForSection(int section) {
            // A linear scan that returns the first match, which is the section's top row because
            // the list is sorted by key.
            for (int i = 0; i < getCount(); i++) {
                char sortStr = list.get(i).getSortKey().charAt(0);
                if (section == sortStr) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        private View.OnClickListener onItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sets both the index and the id, so later re-sorts follow this student
                // rather than the row.
                selectedPosition = (int) v.getTag(R.id.first);
                selectedId = list.get(selectedPosition).getId();
                notifyDataSetChanged();
                tv_submit.setBackgroundColor(getActivity().getResources().getColor(R.color.app_yellow));
                tv_submit.setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        };
    }

}
