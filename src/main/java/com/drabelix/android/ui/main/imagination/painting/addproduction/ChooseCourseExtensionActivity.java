/*
 * Lets the user pick one course for a grade, and returns the chosen course bean to the caller as
 * the activity result. onCreate reads the grade, builds the views and fetches courses for that
 * grade and the current keyword. Each response refills list, filterList copies it into
 * filteredList, and applySortToFilteredList sorts it and refreshes the adapter, the empty view and
 * the side bar. Sorting is either by pinyin initial, with letter headers and a side bar, or by
 * weight. selectedPosition indexes filteredList and is shared by the adapter, the submit button
 * and the sorting code.
 */
package com.drabelix.android.ui.main.imagination.painting.addproduction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.CourseExtensionBean;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.utils.PinyinUtils;
import com.drabelix.android.utils.SoftKeyboard;
import com.drabelix.android.widget.SideBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 选择课程页面
 */
public class ChooseCourseExtensionActivity extends AppCompatActivity implements SideBar.onLetterTouchedChangeListener {

    private ImageButton ibtnBack;
    private TextView tvTitle, tvNull, tvSubmit, textViewDialog;
    private EditText etSearch;
    private ListView lv;
    private AdapterCourseExtension mAdapter;

    /**
     * Holds the last non-empty server result; filteredList is what the adapter shows and is
     * rebuilt from it in filterList, so sorting never changes this list's order.
     */
    private List<CourseExtensionBean> list = new ArrayList<>();
    private List<CourseExtensionBean> filteredList = new ArrayList<>(); // 过滤后的列表

    /**
     * Updated on every keystroke but read only when the debounced fetch actually runs.
     */
    private String keyword = ""; // 搜索关键字

    /**
     * This is a row index, not a course id, so it goes stale whenever filteredList is reordered or
     * replaced; applySortToFilteredList maps it back through the course id.
     */
    private int selectedPosition = -1; // 当前选中的课程位置，-1表示未选中
    
    // 排序方式相关
    private SortMode sortMode = SortMode.DEFAULT; // 默认方式或按权重
    private TextView tvSortDefault; // 默认按钮
    private TextView tvSortWeight; // 按权重按钮
    private SideBar sideBar; // 字母导航栏
    
    
    
    // 排序方式枚举
    private enum SortMode {
        DEFAULT,         // 默认（按字母序，默认方式）
        BY_WEIGHT        // 按权重
    }

    private int gradeId; // 年级ID
    private String gradeName; // 年级名称

    // 传递参数的key
    public static final String EXTRA_GRADE_ID = "grade_id";
    public static final String EXTRA_GRADE_NAME = "grade_name";
    /**
     * Key under which the selected CourseExtensionBean is put into the result intent on submit.
     */
    public static final String EXTRA_RESULT_COURSE = "result_course";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_course_extension);

        // 获取传递的参数
        gradeId = getIntent().getIntExtra(EXTRA_GRADE_ID, 0);
        gradeName = getIntent().getStringExtra(EXTRA_GRADE_NAME);

        // A missing extra reads as 0, so the caller must pass a positive grade id; otherwise the
        // activity closes before any view is looked up.
        if (gradeId <= 0) {
            ToastUtils.showShort("请先选择作品级别");
            finish();
            return;
        }

        initView();
        getCourseExtensionList();
    }

    private void initView() {
        ibtnBack = findViewById(R.id.ibtn_back);
        tvTitle = findViewById(R.id.tv_title);
        etSearch = findViewById(R.id.et_search);
        tvSortDefault = findViewById(R.id.tv_sort_default);
        tvSortWeight = findViewById(R.id.tv_sort_weight);
        lv = findViewById(R.id.lv);
        tvNull = findViewById(R.id.tv_null);
        tvSubmit = findViewById(R.id.tv_submit);
        textViewDialog = findViewById(R.id.textViewDialog);
        sideBar = findViewById(R.id.siderbar);

        // 初始化侧边栏
        if (sideBar != null) {
            sideBar.setTextViewDialog(textViewDialog);
            sideBar.setOnLetterTouchedChangeListener(this);
        }

        // 设置标题
        if (!TextUtils.isEmpty(gradeName)) {
            tvTitle.setText(gradeName);
        }

        // 排序按钮点击事件
        tvSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortMode(SortMode.DEFAULT);
            }
        });
        
        tvSortWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortMode(SortMode.BY_WEIGHT);
            }
        });
        
        // 初始化按钮状态
        updateSortButtonAppearance();

        // 返回按钮点击事件
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 提交按钮点击事件
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound check matters because a newer result can be shorter than the
                // list the index was chosen from.
                if (selectedPosition >= 0 && selectedPosition < filteredList.size()) {
                    CourseExtensionBean selectedCourse = filteredList.get(selectedPosition);
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_RESULT_COURSE, selectedCourse);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort("请选择课程");
                }
            }
        });

        // 搜索框文本变化监听
        etSearch.addTextChangedListener(new TextWatcher() {
            // Created while the listener is built on the UI thread, so posted runnables also run
            // on the UI thread and may touch views.
            private Handler handler = new Handler();
            private Runnable runnable;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending fetch and schedules a new one 500 ms
                // later. Typing three characters less than 500 ms apart sends one request, using
                // the final trimmed keyword.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                keyword = s.toString().trim();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // 搜索时清空选中状态
                        selectedPosition = -1;
                        updateSubmitButton();
                        getCourseExtensionList();
                    }
                };
                handler.postDelayed(runnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter = new AdapterCourseExtension();
        lv.setAdapter(mAdapter);

        // ListView点击事件
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // 点击列表项时隐藏键盘
            SoftKeyboard.hideKeyboard(this, etSearch);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下位置在搜索框以外时隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int[] location = new int[2];
            etSearch.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + etSearch.getWidth();
            int bottom = top + etSearch.getHeight();

            // 如果点击的不是输入框区域，则隐藏键盘
            if (!(x >= left && x <= right && y >= top && y <= bottom)) {
                View view = getCurrentFocus();
                if (view != null) {
                    SoftKeyboard.hideKeyboard(this, view);
                    view.clearFocus();
                } else {
                    SoftKeyboard.hideKeyboard(this, etSearch);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitButton() {
        // Reads only the sign of selectedPosition; whether it still fits the list is checked on
        // submit.
        if (selectedPosition >= 0) {
            tvSubmit.setBackgroundColor(getResources().getColor(R.color.app_yellow));
            tvSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            tvSubmit.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * 更新无数据提示显示状态
     */
    private void updateNoDataView() {
        if (filteredList.isEmpty()) {
            tvNull.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取课程列表
     */
    private void getCourseExtensionList() {
        // Repeats the grade check because this method is also reached from the debounced search.
        if (gradeId <= 0) {
            ToastUtils.showShort("请先选择作品级别");
            finish();
            return;
        }

        String searchKeyword = TextUtils.isEmpty(keyword) ? "" : keyword;
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        // Keyword filtering is done by the server; this screen only reorders what comes back. The
        // subscriber updates lists and views directly.
        apiService.getCourseExtensionList(gradeId, searchKeyword)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<CourseExtensionBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<CourseExtensionBean>> response) throws Exception {
                        // A status of 0 is treated as success. Any other status, or a null
                        // response, shows a toast and leaves the current list on screen.
                        if (response == null || response.getStatus() != 0) {
                            ToastUtils.showShort("获取课程列表失败");
                            return;
                        }

                        List<CourseExtensionBean> newList = response.getCourseList();
                        // A null or empty course list clears both lists and shows the empty view
                        // instead of keeping stale rows.
                        if (newList != null && newList.size() > 0) {
                            list.clear();
                            list.addAll(newList);
                            filterList(); // 填充并排序
                        } else {
                            list.clear();
                            filteredList.clear();
                            mAdapter.notifyDataSetChanged();
                            updateNoDataView();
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

    /**
     * 用全部课程填充显示列表并排序
     */
    private void filterList() {
        // Rebuilding from list drops any previous ordering, so the sort below always starts from
        // server order.
        filteredList.clear();

        // 显示所有课程（关键词搜索在服务器端进行）
        filteredList.addAll(list);

        // 应用当前排序方式
        applySortToFilteredList();
    }

    /**
     * 应用当前排序方式到过滤后的列表
     */
    private void applySortToFilteredList() {
        // 保存之前选中的课程ID（用于过滤/排序后恢复选中状态）
        int selectedId = -1;
        // The selected course's id is captured before sorting moves items. For example, the course
        // at index 2 with id 15 ends up at index 0 after a weight sort, so selectedPosition
        // becomes 0.
        if (selectedPosition >= 0 && selectedPosition < filteredList.size()) {
            selectedId = filteredList.get(selectedPosition).getId();
        }
        
        if (sortMode == SortMode.BY_WEIGHT) {
            // 按权重排序
            try {
                Collections.sort(filteredList, new CourseSortComparator());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 默认方式，生成排序键
            generateSortKey();
        }
        
        // 恢复选中状态
        selectedPosition = -1;
        // Only positive ids are looked up again; a selected course with id 0 or below loses its
        // selection after any sort.
        if (selectedId > 0) {
            for (int i = 0; i < filteredList.size(); i++) {
                if (filteredList.get(i).getId() == selectedId) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        updateSubmitButton();
        
        // 通知适配器数据变化
        mAdapter.notifyDataSetChanged();
        
        // 更新无数据提示
        updateNoDataView();
        
        // 更新侧边栏可见性
        updateSideBarVisibility();
    }
    
    /**
     * 课程排序比较器（用于按权重排序）
     * 权重数字越小排位越靠前，权重相同时按标题比较。
     */
    private static class CourseSortComparator implements Comparator<CourseExtensionBean> {
        /**
         * Nulls compare as equal. Otherwise the lower sort value comes first, so sorts 3 and 1 put
         * the second course first. Equal sort values fall back to String.compareTo on the titles,
         * which compares character codes, not pinyin.
         */
        @Override
        public int compare(CourseExtensionBean o1, CourseExtensionBean o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }
            int sort1 = o1.getSort();
            int sort2 = o2.getSort();
            int weightCompare = Integer.compare(sort1, sort2);
            if (weightCompare != 0) {
                return weightCompare;
            }
            return o1.getTitle().compareTo(o2.getTitle());
        }
    }

    /**
     * 生成排序键
     */
    private void generateSortKey() {
        // Each row gets a sortKey of one uppercase letter A to Z or "#"; the adapter's headers and
        // the side bar depend on these keys.
        if (filteredList == null || filteredList.size() == 0) {
            return;
        }
        for (int i = 0, len = filteredList.size(); i < len; i++) {
            try {
                String courseTitle = filteredList.get(i).getTitle();
                if (TextUtils.isEmpty(courseTitle)) {
                    filteredList.get(i).setSortKey("#");
                } else {
                    // 取汉字的全拼，然后取首字母
                    String pinYin = PinyinUtils.getPinyinOfHanyu(courseTitle.trim());
                    String firstLetter = pinYin.substring(0, 1).toUpperCase();
                    if (firstLetter.matches("[A-Z]")) {
                        filteredList.get(i).setSortKey(firstLetter);
                    } else {
                        filteredList.get(i).setSortKey("#");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                filteredList.get(i).setSortKey("#");
            }
        }
        try {
            // Collections.sort is stable, so courses with the same letter keep their server order
            // from filterList.
            Collections.sort(filteredList, new CourseExtensionComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTouchedLetterChange(String s) {
        // 仅在默认排序时使用侧边栏
        if (sortMode != SortMode.DEFAULT) {
            return;
        }
        // The letter's char code is the section number, matching getPositionForSection. "B"
        // becomes 66, which selects the first row whose key starts with B; -1 means no such row
        // and no scroll.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lv.setSelection(position);
        }
    }
    
    /**
     * 设置排序方式
     */
    private void setSortMode(SortMode mode) {
        // Tapping the active mode does nothing, so repeated taps do not re-sort or redraw.
        if (sortMode == mode) {
            return;
        }
        sortMode = mode;
        
        // 更新按钮状态
        updateSortButtonAppearance();
        
        // 重新排序
        applySortToFilteredList();
    }
    
    /**
     * 更新排序按钮外观
     */
    private void updateSortButtonAppearance() {
        boolean isDefault = sortMode == SortMode.DEFAULT;
        tvSortDefault.setTextColor(getResources().getColor(isDefault ? R.color.app_yellow : R.color.color_888888));
        tvSortDefault.getPaint().setFakeBoldText(isDefault);
        tvSortWeight.setTextColor(getResources().getColor(isDefault ? R.color.color_888888 : R.color.app_yellow));
        tvSortWeight.getPaint().setFakeBoldText(!isDefault);
    }
    
    /**
     * 更新字母导航栏可见性
     */
    private void updateSideBarVisibility() {
        if (sideBar == null || lv == null) {
            return;
        }
        // The side bar is shown only in default mode with rows to index. The list's right margin
        // is 35 dp converted to pixels so rows do not sit under it; at density 2.0 that is 70 px.
        boolean shouldShow = sortMode == SortMode.DEFAULT && !filteredList.isEmpty();
        sideBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) lv.getLayoutParams();
        params.rightMargin = shouldShow ? (int) (35 * getResources().getDisplayMetrics().density) : 0;
        lv.setLayoutParams(params);
    }

    /**
     * 课程排序比较器（按排序键）
     */
    private static class CourseExtensionComparator implements Comparator<CourseExtensionBean> {
        @Override
        public int compare(CourseExtensionBean o1, CourseExtensionBean o2) {
            // Only the both-null case is handled here; two non-null beans are compared by their
            // sort keys.
            if (o1 == null && o2 == null) return 0;
            // Keys are compared only when both are set; "#" rows go to the end and letter keys
            // compare as strings, so "A" comes before "B". A missing key compares as equal.
            if (!TextUtils.isEmpty(o1.getSortKey()) && !TextUtils.isEmpty(o2.getSortKey())) {
                // 如果 sortKey 是 '#' -> 表示不是字母开头的，放在排序最后去
                if (o1.getSortKey().equals("#")) {
                    return 1;
                } else if (o2.getSortKey().equals("#")) {
                    return -1;
                } else {
                    return o1.getSortKey().compareTo(o2.getSortKey());
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * An inner class, so it reads filteredList, selectedPosition and sortMode straight from the
     * activity. Sections are char codes of the first letter of each sort key, not indexes into
     * getSections, which returns null.
     */
    class AdapterCourseExtension extends BaseAdapter implements SectionIndexer {

        @Override
        public int getSectionForPosition(int position) {
            // Positions past the end, and rows without a key, map to -1.
            if (filteredList == null || position >= filteredList.size()) {
                return -1;
            }
            CourseExtensionBean bean = filteredList.get(position);
            String key = bean.getSortKey();
            if (!TextUtils.isEmpty(key)) {
                return key.charAt(0);
            }
            return -1;
        }

        @Override
        public int getPositionForSection(int section) {
            // A linear scan that returns the first row of a section, so rows inside a group never
            // match their own section.
            for (int i = 0, size = getCount(); i < size; i++) {
                CourseExtensionBean bean = filteredList.get(i);
                String sortKey = bean.getSortKey();
                if (!TextUtils.isEmpty(sortKey)) {
                    if (section == sortKey.charAt(0)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getCount() {
            return filteredList.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; ids are not stable across sorts.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, so every field, tag and listener below is set again
            // on each call.
            if (convertView == null) {
                convertView = View.inflate(ChooseCourseExtensionActivity.this, R.layout.item_course_extension, null);
            }

            ImageView ivStatus = convertView.findViewById(R.id.iv_status);
            TextView tvCourseName = convertView.findViewById(R.id.tv_course_name);
            TextView tvCatalog = convertView.findViewById(R.id.tv_catalog);

            CourseExtensionBean item = (CourseExtensionBean) getItem(position);
            tvCourseName.setText(item.getTitle());

            // 设置选中状态
            if (selectedPosition == position) {
                ivStatus.setBackground(getResources().getDrawable(R.drawable.icon_choose_student_select));
                // 选中后变颜色
                tvSubmit.setBackgroundColor(getResources().getColor(R.color.app_yellow));
                tvSubmit.setTextColor(getResources().getColor(R.color.white));
            } else {
                ivStatus.setBackground(getResources().getDrawable(R.drawable.icon_choose_student_nomal));
            }

            // 设置分组标题（仅在默认排序时显示）
            if (sortMode == SortMode.DEFAULT) {
                int section = getSectionForPosition(position);
                if (position == getPositionForSection(section)) {
                    tvCatalog.setVisibility(View.VISIBLE);
                    tvCatalog.setText(item.getSortKey());
                } else {
                    tvCatalog.setVisibility(View.GONE);
                }
            } else {
                tvCatalog.setVisibility(View.GONE);
            }

            // 点击事件
            ivStatus.setTag(position);
            ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon, the name and the whole row act the same way: each stores the
                    // tapped row, redraws the list so only that row shows as selected, and updates
                    // the submit button.
                    selectedPosition = (int) v.getTag();
                    notifyDataSetChanged();
                    updateSubmitButton();
                }
            });

            tvCourseName.setTag(position);
            tvCourseName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = (int) v.getTag();
                    notifyDataSetChanged();
                    updateSubmitButton();
                }
            });

            convertView.setTag(position);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = (int) v.getTag();
                    notifyDataSetChanged();
                    updateSubmitButton();
                }
            });

            return convertView;
        }
    }
}
