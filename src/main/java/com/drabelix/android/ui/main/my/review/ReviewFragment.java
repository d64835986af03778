/*
 * Shows two review lists of works in a tabbed pager, one ReviewListFragment per tab, built with
 * type 0 and type 1. Tabs and pager stay in step both ways: picking a tab moves the pager, and
 * setupWithViewPager builds the tabs from the adapter's page titles. The view model only supplies
 * the back command.
 */
package com.drabelix.android.ui.main.my.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentReviewBinding;
import com.drabelix.android.ui.main.my.review.reviewlist.ReviewListFragment;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ReviewFragment extends BaseFragment<FragmentReviewBinding, ReviewViewModel> {

    private String[] titles = {"待点评作品", "已点评作品"};

    /**
     * Both pages are built once with the host and reused by the adapter; index i here matches
     * titles[i], so the tab order and the list type passed in stay aligned.
     */
    private Fragment[] fragments = {new ReviewListFragment(0),new ReviewListFragment(1)};

    @Override
    public ReviewViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        ReviewViewModel viewModel = ViewModelProviders.of(this, factory).get(ReviewViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        initView();
    }

    private void initView() {
        // The selection indicator spans only the tab's content instead of the whole tab width.
        binding.tabLayout.setTabIndicatorFullWidth(false);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The child fragment manager ties the pages to this fragment's lifecycle.
        // FragmentPagerAdapter asks getItem only for pages it does not already hold.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position runs from 0 to getCount() - 1, which here is 0 or 1.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

        });
        // Runs after setAdapter so the tabs can be rebuilt from getPageTitle and track page
        // swipes.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_review;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
