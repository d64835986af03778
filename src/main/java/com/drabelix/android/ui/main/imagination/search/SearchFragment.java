/*
 * Runs the search screen: a text box whose button switches between search and cancel, and four
 * result pages in a tabbed ViewPager. SearchViewModel owns the box text, the button label and the
 * history list. When it publishes a keyword on searchExecute, this fragment passes that keyword to
 * every page's search method. The fragments array is shared by the pager adapter and that fan-out.
 * The adapter writes the attached page instances back into the array, so keywords reach the pages
 * actually on screen. History is loaded in initData and written back in onStop.
 */
package com.drabelix.android.ui.main.imagination.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentSearchBinding;
import com.drabelix.android.ui.main.imagination.search.audio.SearchAudioFragment;
import com.drabelix.android.ui.main.imagination.search.picturebook.SearchPictureBookFragment;
import com.drabelix.android.ui.main.imagination.search.producion.SearchProductionFragment;
import com.drabelix.android.ui.main.imagination.search.user.SearchUserFragment;
import com.drabelix.android.utils.SoftKeyboard;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SearchFragment extends BaseFragment<FragmentSearchBinding, SearchViewModel> {
    /**
     * Tab titles, indexed by page position; the order must match the fragments array.
     */
    private String[] titles=new String[]{"绘本","音频","作品","用户"};
    /**
     * Created eagerly with the fragment, and each slot may later be replaced by instantiateItem.
     * The order fixes both the tab order and the index casts in the searchExecute observer.
     */
    private Fragment[] fragments=new Fragment[]{new SearchPictureBookFragment(),new SearchAudioFragment(),new SearchProductionFragment(),new SearchUserFragment()};

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public SearchViewModel initViewModel() {
        // Scoped to this fragment, so the view model lives as long as the search screen.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(SearchViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Sets up the keyboard, listeners, pager and tabs before history rows are loaded into the
        // view model.
        initView();
        viewModel.getHistory();
    }

    @Override
    public void onStop() {
        super.onStop();
        // History is saved each time the screen stops, not only when it is destroyed, so leaving
        // the app still keeps recent searches.
        viewModel.saveToLocal();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //注册监听
        viewModel.uc.hideKeybord.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Runs for every hideKeybord event: on cancel, after a search, and after a history
                // tap.
                SoftKeyboard.hideKeyboard(getContext(),binding.editSearch);
            }
        });
        // The keyword arrives with all spaces removed. Casting by index assumes slots 0 to 3 hold
        // the types created in the fragments array, in that order.
        viewModel.uc.searchExecute.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ((SearchPictureBookFragment)fragments[0]).search(s);
                ((SearchAudioFragment)fragments[1]).search(s);
                ((SearchProductionFragment)fragments[2]).search(s);
                ((SearchUserFragment)fragments[3]).search(s);
            }
        });
    }

    @Override
    public void onDestroy() {
        // 隐藏软键盘
        SoftKeyboard.hideKeyboard(getContext(),binding.editSearch);
        // Hidden before super.onDestroy, while the binding's edit box can still be reached.
        super.onDestroy();
    }

    private void initView() {
        // Makes the tab indicator match the title width instead of the whole tab.
        binding.tabLayout.setTabIndicatorFullWidth(false);
        // 展示软键盘
        SoftKeyboard.showKeyboard(getContext(),binding.editSearch);
        // 搜索框内容发生变化监听
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Removes every space before the check, so "  " gives the cancel label and "a b" gives
            // the search label. btnSearchCommand branches on these exact label strings.
            @Override
            public void afterTextChanged(Editable s) {
                // 内容改变时改变按钮点击状态
                if (!TextUtils.isEmpty(s.toString().replaceAll(" ", ""))) {
                    viewModel.btnStatus.set("搜索");
                } else {
                    viewModel.btnStatus.set("取消");
                }
            }
        });
        /**
         * 输入法键盘点击事件
         */
        binding.editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so one press triggers one search rather
                // than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Blank or space-only input does nothing and leaves the event to default
                    // handling.
                    if (viewModel.searchText.get() == null || TextUtils.isEmpty(viewModel.searchText.get().replaceAll(" ", ""))) {
                        return false;
                    }
                    SoftKeyboard.hideKeyboard(getContext(),binding.editSearch);
                    // Runs the same command as the button. Non-blank text has already set the
                    // search label, so the command takes its search branch.
                    viewModel.btnSearchCommand.execute();
                }
                // The event is never consumed, so the edit box still gets its normal Enter
                // handling.
                return false;
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index=tab.getPosition();
                // Tapping a tab moves the pager to the same index.
                binding.viewPager.setCurrentItem(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Four pages with a limit of four keeps every page alive. Each page can then take a search
        // and keep its results while hidden.
        binding.viewPager.setOffscreenPageLimit(fragments.length);
        // The child fragment manager makes the pages belong to this fragment.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem can return a fragment already held by the FragmentManager,
                // for example after recreation, without calling getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Storing the returned instance keeps the array pointing at the attached page, so
                // the search fan-out reaches the visible fragment.
                fragments[position] = fragment;
                return fragment;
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
        // Builds the tabs from the adapter's count and page titles and keeps tabs and pages in
        // step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }
}
