/*
 * Builds the child's home page, with two tabbed pages (a course list and a painting page) that are
 * linked through a TabLayout and a ViewPager. initViewModel gets the shared BabyHomeViewModel from
 * the app factory. initData then connects tab taps to the pager, gives the pager an adapter over
 * fixed arrays of pages and titles, and finally binds the tab bar to that adapter. onResume skips
 * its first call and, on every later resume, asks the view model to reload the local profile and
 * the learning statistics.
 */
package com.drabelix.android.ui.baby.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentBabyhomeBinding;
import com.drabelix.android.ui.baby.homepage.course.BabyCourseFragment;
import com.drabelix.android.ui.baby.homepage.painting.BabyPaintingFragment;

import me.goldze.mvvmhabit.base.BaseFragment;

public class BabyHomeFragment extends BaseFragment<FragmentBabyhomeBinding, BabyHomeViewModel> {
    /**
     * Indexed in parallel with fragments. getPageTitle and getItem use the same position, so both
     * arrays must keep the same length and order.
     */
    private String[] titles = new String[]{"学习的课程", "绘画作品"};
    /**
     * The page fragments are created once with this host and handed back as-is by the adapter for
     * each position.
     */
    private Fragment[] fragments = new Fragment[]{new BabyCourseFragment(), new BabyPaintingFragment()};
    /**
     * The view model constructor already loads the profile and statistics, so the first resume is
     * skipped to avoid a second identical request.
     */
    private boolean babyHomeFirstResume = true;

    @Override
    public BabyHomeViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认会调用BaseFragment.initViewModel()方法
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        //使用ViewModelProviders类就只能够帮我们从同一个ViewModelStore中获取ViewModel
        return ViewModelProviders.of(this, factory).get(BabyHomeViewModel.class);
    }

    @Override
    public void initData() {
        initView();
    }

    private void initView() {
        //切换Tab
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Tab positions match pager indexes one to one, so tab 1 shows fragments[1].
                binding.viewPager.setCurrentItem(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The pages are nested inside this fragment, so they are managed by the child fragment
        // manager rather than the activity's.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // This runs after the adapter is set, so the tabs are rebuilt from getPageTitle, giving
        // one tab for each entry in titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a view model there is nothing to refresh, and the first-resume flag is left
        // untouched.
        if (viewModel == null) {
            return;
        }

        if (babyHomeFirstResume) {
            babyHomeFirstResume = false;
            return;
        }

        viewModel.refreshBabyFromLocalAndStatistical();
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定layout布局
        return R.layout.fragment_babyhome;
    }

    @Override
    public int initVariableId() {
        //ViewModel的BR id
        return BR.viewModel;
    }


}
