/*
 * Hosts four tabbed child pages (video, painting results, picture books, stories) in a ViewPager
 * under a TabLayout, opening on the second page. index follows the current page and is updated
 * both by swipes and by tab taps. setUserVisibleHint forwards this fragment's visibility to the
 * child at index. The adapter writes whichever instance it attaches back into fragments, so after
 * state restoration the forwarded hint reaches the page actually on screen. initData builds the
 * whole pager in one pass.
 */
package com.drabelix.android.ui.main.imagination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentImaginationBinding;
import com.drabelix.android.ui.main.imagination.audio.AudioFragment;
import com.drabelix.android.ui.main.imagination.painting.PaintingFragment;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBookFragment;
import com.drabelix.android.ui.main.imagination.video.ImaginationVideoFragment;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ImaginationFragment extends BaseFragment<FragmentImaginationBinding, ImaginationViewModel> {
    FragmentPagerAdapter pagerAdapter;
    /**
     * Starts at 0. The setCurrentItem(1) call at the end of initView fires onPageSelected, which
     * moves it to 1.
     */
    int index = 0;
    /**
     * These titles line up with fragments by position. getCount uses fragments.length, so this
     * array must be at least as long.
     */
    private String titles[] = new String[]{"视频", "绘画成果", "看绘本", "听故事"};
    /**
     * Created when the field is initialized. After a restore, instantiateItem swaps in the
     * instances the child FragmentManager kept.
     */
    private Fragment fragments[] = new Fragment[]{new ImaginationVideoFragment(), new PaintingFragment(), new PictureBookFragment(), new AudioFragment()};

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_imagination;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ImaginationViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication()))
                .get(ImaginationViewModel.class);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initView has run, for example by a parent pager, so the
        // adapter may still be null. getItem here just reads fragments[index].
        if (null != pagerAdapter && pagerAdapter.getItem(index) != null) {
            pagerAdapter.getItem(index).setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void initData() {
        initView();
    }

    private void initView() {
        binding.tabLayout.setTabIndicatorFullWidth(false);
        // The array holds the instance the adapter actually attaches, restored or new, so
        // setUserVisibleHint reaches the live page.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super may return a fragment the child FragmentManager already holds under its
                // tag instead of calling getItem. Storing it keeps the array pointing at the
                // attached instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps index in step with swipes, which do not go through the tab listener.
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 4 is more than the three other pages, so every page stays attached once it is
        // created.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap sets index and moves the pager to match the tab.
                index = tab.getPosition();
                binding.viewPager.setCurrentItem(index);
                // Styling only applies when a tab has a TextView as its custom view. The selected
                // tab becomes 50sp and yellow; onTabUnselected sets it back to 18sp and grey.
                View view = tab.getCustomView();
                if (null!=view&&view instanceof TextView){
                    TextView tv = (TextView) view;
                    tv.setTextSize(50);
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.app_yellow));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null!=view&&view instanceof TextView){
                    TextView tv = (TextView) view;
                    tv.setTextSize(18);
                    tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Builds one tab per adapter page from getPageTitle and keeps tab and pager selection in
        // sync.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Opens on the painting page rather than the first one.
        binding.viewPager.setCurrentItem(1);
    }
}
