/*
 * Hosts four bottom tabs. Each tab is backed by a fragment that is created the first time it is
 * opened and lives in R.id.frameLayout. The activity also shows an advertise dialog when the view
 * model signals one. initData wires the four tab TextViews to selectedTab and opens the tab named
 * by the "goto_tab" extra, and onNewIntent does the same when the activity is reused. selectedTab
 * finds fragments by the tags "tab0" to "tab3", so the tag string and createTab's index mapping
 * must stay in step.
 */
package com.drabelix.android.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.AdvertiseBean;
import com.drabelix.android.databinding.ActivityMainBinding;
import com.drabelix.android.ui.dialog.advertise.AdvertiseDialog;
import com.drabelix.android.ui.main.course.CourseFragment;
import com.drabelix.android.ui.main.imagination.ImaginationFragment;
import com.drabelix.android.ui.main.learn.LearnFragment;
import com.drabelix.android.ui.main.my.MyFragment;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 首页：底部四个标签（0 学习、1 课程、2 想象、3 我的），每个标签一个 Fragment，切换时只显示当前的那个。
 * 启动或重新打开时可以用 "goto_tab" 指定标签。
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * Tab labels in index order 0 to 3. Both selectedTab's index and createTab's switch rely on
     * this order, and selectedTab must not run before initData fills the array.
     */
    private TextView[] tabs;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MainViewModel.class);
    }

    @Override
    public void initData() {
        tabs = new TextView[]{binding.tabLearn, binding.tabCourse, binding.tabImagination, binding.tabMy};
        for (int i = 0; i < tabs.length; i++) {
            // Copy of the loop counter for the listener, because the anonymous class can only
            // capture an effectively final value.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTab(index);
                }
            });
        }
        // A missing extra gives 0, the learn tab. An out-of-range value such as 7 is reset to 0
        // inside selectedTab.
        selectedTab(getIntent().getIntExtra("goto_tab", 0));
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.showAdvertise.observe(this, new Observer<AdvertiseBean>() {
            @Override
            public void onChanged(AdvertiseBean bean) {
                AdvertiseDialog dialog = new AdvertiseDialog();
                Bundle bundle = new Bundle();
                // The bean reaches the dialog as a Serializable argument under the key
                // "AdvertiseBean".
                bundle.putSerializable("AdvertiseBean", bean);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "AdvertiseDialog");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see these extras rather
        // than the launch intent.
        setIntent(intent);
        // A reused activity changes tab only when "goto_tab" is present; otherwise the current tab
        // stays as it is.
        if (intent.hasExtra("goto_tab")) {
            selectedTab(intent.getIntExtra("goto_tab", 0));
        }
    }

    /**
     * 切换到第 index 个标签页；标签页的 Fragment 第一次打开时才创建。
     */
    public void selectedTab(int index) {
        // Out-of-range indexes such as -1 or 4 both fall back to tab 0.
        if (index < 0 || index >= tabs.length) {
            index = 0;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Fragments are found by tag instead of being kept in fields. After the system
            // recreates the activity, the restored fragments are therefore reused rather than
            // added a second time.
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    // On a first visit the fragment is created and added under its tag. Later
                    // visits only show or hide it, so each tab keeps its own state.
                    transaction.add(R.id.frameLayout, createTab(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // The selected label turns app_yellow and every other label turns color_333333, in the
            // same pass.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.app_yellow : R.color.color_333333));
        }
        // The commit is synchronous, so the next findFragmentByTag sees the new fragment. Allowing
        // state loss keeps a switch after onSaveInstanceState, for example one coming from
        // onNewIntent, from throwing.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Maps a tab index to its fragment. Any index other than 1 to 3 yields LearnFragment, which
     * matches tab 0.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new CourseFragment();
            case 2:
                return new ImaginationFragment();
            case 3:
                return new MyFragment();
            default:
                return new LearnFragment();
        }
    }
}
