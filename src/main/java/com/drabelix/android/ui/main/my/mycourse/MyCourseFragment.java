/*
 * Hosts the My Courses screen: a tab bar linked to a view pager whose pages come from a fixed
 * array of three child fragments. After the pager is set up, a request for the user's live single
 * list decides whether the third page is shown. The adapter's count depends on hasLiveSingle, and
 * notifying the adapter makes the linked tab bar rebuild its tabs. Until the reply arrives, and
 * after any error, only the first two pages exist.
 */
package com.drabelix.android.ui.main.my.mycourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.LiveSingleListBean;
import com.drabelix.android.databinding.FragmentMycourseBinding;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzFragment;
import com.drabelix.android.ui.main.my.mycourse.livealbum.LiveAlbumFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * 我的课程
 **/
public class MyCourseFragment extends BaseFragment<FragmentMycourseBinding, MyCourseViewModel> {

    /**
     * Titles are read by position, so they must keep the same order and length as fragments.
     */
    private String []titles = new String[]{"订阅课","直播系列课程","直播系列课程"};
    /**
     * Created once per fragment instance and returned directly by the adapter, so each page keeps
     * the same child fragment object.
     */
    private Fragment [] fragments = new Fragment[]{new MyClazzFragment(),
            new LiveAlbumFragment(),new LiveAlbumFragment()};

    /**
     * Sets the pager count: false shows fragments.length-1 pages, true shows all of them.
     */
    private boolean hasLiveSingle = false;

    @Override
    public MyCourseViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        MyCourseViewModel viewModel = ViewModelProviders.of(this,factory).get(MyCourseViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        // The adapter must exist before getLiveSing runs, because its reply handler calls
        // notifyDataSetChanged on it.
        initView();
        getLiveSing();
    }

    private void initView(){
        binding.tabLayout.setTabIndicatorFullWidth(false);
        // Selecting a tab moves the pager to the same index.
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

        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                // With three fragments this returns 3 when live single data exists and 2
                // otherwise, which hides the last page.
                if (hasLiveSingle) {
                    return fragments.length;
                } else {
                    return fragments.length-1;
                }
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Links the tabs to the adapter, so the tab count and titles follow getCount and
        // getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void getLiveSing(){
        // Asks for the first page with up to 10 entries, calling the API service straight from
        // RetrofitClient rather than through the view model's repository.
        RetrofitClient.getInstance().create(ApiService.class).queryMyLiveSingleList(1,10)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<LiveSingleListBean>() {
                    @Override
                    public void accept(LiveSingleListBean liveSingleListBean) throws Exception {
                        // A non-empty list turns the third page on; a null bean, a null list or an
                        // empty list turns it off.
                        if (liveSingleListBean != null && liveSingleListBean.getLiverList() != null && liveSingleListBean.getLiverList().size() > 0){
                            hasLiveSingle = true;
                        } else {
                            hasLiveSingle = false;
                        }
                        // Refreshes the page count; the linked tab bar then updates its tabs from
                        // the adapter.
                        binding.viewPager.getAdapter().notifyDataSetChanged();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mycourse;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
