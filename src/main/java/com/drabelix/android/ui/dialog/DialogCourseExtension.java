/*
 * Lists course extensions for a grade and reports the one tapped. setGradeId must be called before
 * the dialog is shown, because every load checks it. onCreateView loads the list with an empty
 * keyword, and typing in the search box sends a new request 500 ms after the last change. Each
 * successful response fills list, which is copied whole into filteredList for the adapter. An
 * empty result swaps the list view for the no-data text. Tapping a course notifies the listener
 * and dismisses.
 */
package com.drabelix.android.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.CourseExtensionBean;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @interface 课程延展选择弹窗
 */
public class DialogCourseExtension extends DialogFragment {
    private View view;
    private AdapterCourseExtension mAdapter;
    private ListView lv;
    private TextView tv_title;
    private TextView tv_no_data;
    private EditText et_search;
    
    //课程列表
    List<CourseExtensionBean> list = new ArrayList<>();
    /**
     * The rows the adapter shows; filterList fills it with a full copy of list.
     */
    List<CourseExtensionBean> filteredList = new ArrayList<>();
    
    //年级ID
    private int gradeId;
    
    //搜索关键词
    private String keyword = "";

    /**
     * Must be positive before the first load, or the dialog shows a toast and dismisses itself.
     */
    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent background and no title; the feature must be requested before DialogFragment
        // sets the content view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_course_extension, null);
        initView();
        // The first load runs with the empty keyword.
        getCourseExtensionList();
        return view;
    }

    private void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("选择课程延展");
        lv = view.findViewById(R.id.lv);
        et_search = view.findViewById(R.id.et_search);
        tv_no_data = view.findViewById(R.id.tv_no_data);
        mAdapter = new AdapterCourseExtension();
        lv.setAdapter(mAdapter);
        
        // 搜索功能
        et_search.addTextChangedListener(new TextWatcher() {
            // A Handler made with no argument runs on the thread that created it, so the delayed
            // load runs on the UI thread.
            private Handler handler = new Handler();
            private Runnable runnable;
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending load, so typing three characters
                // within 500 ms sends a single request for the final text.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                
                final String searchKeyword = s.toString().trim();
                // The trimmed text is stored right away; the delayed load reads the field, so it
                // always uses the latest keyword.
                keyword = searchKeyword;
                
                // 延迟执行搜索
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // 重新搜索
                        getCourseExtensionList();
                    }
                };
                handler.postDelayed(runnable, 500); // 延迟500ms执行搜索
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    
    /**
     * Copies list into filteredList with no local matching, then refreshes the adapter and the
     * empty-state view.
     */
    private void filterList() {
        // 直接显示所有数据，不进行本地过滤
        filteredList.clear();
        filteredList.addAll(list);
        mAdapter.notifyDataSetChanged();
        
        // 显示或隐藏无数据提示
        updateNoDataView();
    }
    
    /**
     * Shows either the no-data text or the list, never both.
     */
    private void updateNoDataView() {
        if (filteredList.isEmpty()) {
            tv_no_data.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            tv_no_data.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }
    }

    private void getCourseExtensionList() {
        // No grade means nothing can be loaded: a toast is shown and the dialog dismisses,
        // including when the load comes from a search.
        if (gradeId <= 0) {
            ToastUtils.showShort("请先选择作品级别");
            dismiss();
            return;
        }
        
        // 确保keyword不为null
        String searchKeyword = TextUtils.isEmpty(keyword) ? "" : keyword;
        
        RetrofitClient.getInstance().create(ApiService.class)
                .getCourseExtensionList(gradeId, searchKeyword)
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
                        // Only status 0 counts as success; any other status or a null response
                        // shows a toast and keeps the current rows.
                        if (response != null && response.getStatus() == 0) {
                            // 获取课程列表
                            List<CourseExtensionBean> courseList = response.getCourseList();
                            // A null or empty course list clears both lists and shows the no-data
                            // text.
                            if (courseList != null && courseList.size() > 0) {
                                list.clear();
                                list.addAll(courseList);
                                filterList();
                            } else {
                                // 数据为空时显示无数据提示
                                list.clear();
                                filteredList.clear();
                                mAdapter.notifyDataSetChanged();
                                updateNoDataView();
                            }
                        } else {
                            ToastUtils.showShort("获取课程列表失败");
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

    class AdapterCourseExtension extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused; the click listener is set again each time so it targets
            // this position's course.
            if (convertView == null)
                convertView = View.inflate(getActivity(), R.layout.item_course_extension, null);
            TextView tv_course_name = convertView.findViewById(R.id.tv_course_name);
            final CourseExtensionBean course = (CourseExtensionBean) getItem(position);
            tv_course_name.setText(course.getTitle());
            tv_course_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the course before the dialog dismisses; with no
                    // listener, the tap only dismisses.
                    if (listener != null) {
                        listener.onCourseExtensionItemCallBack(course);
                    }
                    dismiss();
                }
            });
            return convertView;
        }
    }

    /**
     * Set through setIOnCourseExtensionItemClick; it stays null when never set.
     */
    private IOnCourseExtensionItemClick listener;

    public void setIOnCourseExtensionItemClick(IOnCourseExtensionItemClick listener) {
        this.listener = listener;
    }

    /**
     * Called once with the tapped course.
     */
    public interface IOnCourseExtensionItemClick {
        void onCourseExtensionItemCallBack(CourseExtensionBean course);
    }
}
