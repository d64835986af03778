/*
 * Shows a paged, pull-to-refresh list of videos that play inline, with recommended-course entries
 * mixed in. onCreateView triggers queryRecommendClazzType, which fetches the recommendations and
 * then chains to requestImagination for a page of 20 videos; insertRecommend merges both lists and
 * hands the result to ListViewHelper.handleResult. One shared mPlayer stands for the row currently
 * playing, with oldPosition as its adapter index. The scroll listener stops that player when its
 * row leaves a visible window and stores the progress in the adapter. Full-screen playback runs in
 * another activity, and result codes 4000 and 4001 bring its progress or its completion back to
 * the inline player.
 */
package com.drabelix.android.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapaterImagination;
import com.drabelix.android.bean.ImaginationVideoBean;
import com.drabelix.android.bean.RecommendClazzTypeBean;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityImaginationHorizontal;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.widget.LayoutImaginationPlayer;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 创想视频列表Fragment类
 */
public class FragmentImagination extends FragmentBase implements IOnRefreshListener, AdapaterImagination.IOnPlayVideo {
    private PullRefreshLoadMoreListView lv;
    private AdapaterImagination mAdapter;
    private View view;
    /**
     * Last progress reported, in milliseconds, either by the inline player or by the full-screen
     * activity.
     */
    long playCurrentPosition = 0;
    /**
     * Adapter position of the row whose player is mPlayer; -1 until a row is bound.
     */
    int oldPosition = -1;
    /**
     * Set by the scroll listener when the playing row leaves its window, then read by iOnPlayVideo
     * and onInfo to decide whether to restart or record progress.
     */
    boolean outScreen = false;
    /**
     * First visible item seen on the previous direction change, compared with the new one to tell
     * whether the list moved up or down.
     */
    int lastScrollPosition = -1;
    LayoutImaginationPlayer mPlayer;
    /**
     * Cleared while the non-WIFI dialog is pending or accepted, so onInfo does not open it again
     * on every event.
     */
    boolean isShowNetWorkDialog = true;
    /**
     * Consumed from the front as entries are inserted, so later pages continue with the
     * recommendations still left; replaced on each refresh.
     */
    private List<RecommendClazzTypeBean> recommendList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated fragment view reuses it and the first load
        // runs only once.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_imagination_old, null);
            initView();
            queryRecommendClazzType();
        }

        // A cached view may still be attached to its old container; a View can have only one
        // parent, so it is detached before being returned.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }

    /**
     * @Description: 初始化view
     */
    private void initView() {
        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        mAdapter = new AdapaterImagination(getActivity(), getActivity().getFragmentManager());
        mAdapter.setIOnPlayVideo(this);
        mAdapter.setIFullScreen(screenListenr);
        lv.setAdapter(mAdapter);
        lv.setNoDataTip(" ");
        lv.setIOnRefreshListener(this);
        lv.setOnScrollListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the play button and controller are restored; playback resumes when the user presses
        // play.
        if (mAdapter != null && mPlayer != null) {
            mPlayer.setPlayButtoVisibilityn(View.VISIBLE);
            mPlayer.setPlayButtonImageResource(R.drawable.video_play_imagination);
            mPlayer.setControllerVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null && mPlayer != null) {
            mPlayer.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null && mPlayer != null) {
            mPlayer.onDestroy();
        }
    }

    /**
     * Lets the host pause inline playback without the fragment itself being paused.
     */
    public void pausePlay() {
        if (mAdapter != null && mPlayer != null) {
            mPlayer.onPause();
        }
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        /**
         * 正在播放的条目滑出屏幕时，记录播放进度并停止播放
         * @param view
         * @param firstVisibleItem 第一个可见项
         * @param visibleItemCount 可见项数
         * @param totalItemCount 列表总项数
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            /**
             * 往上滑动时
             */
            if (lastScrollPosition > firstVisibleItem) {
                // Upward scroll counts the row as visible only within [first, first+visible-3);
                // e.g. first=10, visible=6 keeps rows 10 to 12, so oldPosition 13 is treated as
                // off screen.
                if(oldPosition >= firstVisibleItem && oldPosition < firstVisibleItem + visibleItemCount - 3){
                    outScreen = false;
                }else{
                    outScreen = true;
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        // Progress is stored in the adapter before stopping, so that rebinding the
                        // row can seek back to it through bean.getCurrentPosition().
                        if(oldPosition >= 0 && mPlayer.getCurrentPosition() > 0){
                            mAdapter.setCurrentPosition(oldPosition, mPlayer.getCurrentPosition());
                        }
                        mPlayer.stop();
                    }
                }
                // Updated only when the first item changes; an unchanged first item skips both
                // branches.
                lastScrollPosition = firstVisibleItem;
            }
            /**
             * 往下滑动时
             */
            if (lastScrollPosition < firstVisibleItem) {
                // Downward scroll uses a wider window [first-2, first+visible]; e.g. first=10,
                // visible=6 keeps rows 8 to 16.
                if(oldPosition >= firstVisibleItem - 2 && oldPosition <= firstVisibleItem + visibleItemCount){
                    outScreen = false;
                }else{
                    outScreen = true;
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        if(oldPosition >= 0 && mPlayer.getCurrentPosition() > 0){
                            mAdapter.setCurrentPosition(oldPosition, mPlayer.getCurrentPosition());
                        }
                        mPlayer.stop();
                    }
                }
                lastScrollPosition = firstVisibleItem;
            }
        }
    };

    private AdapaterImagination.IFullScreen screenListenr = new AdapaterImagination.IFullScreen() {
        @Override
        public void fullScreen(ImaginationVideoBean bean, long currentPosition) {
            Intent intent = new Intent(mContext, ActivityImaginationHorizontal.class);
            intent.putExtra("ImaginationVideoBean", bean);
            intent.putExtra("playCurrentPosition", currentPosition);
            // Request code 1 is passed, but onActivityResult checks only the result code.
            startActivityForResult(intent, 1);
        }
    };

    @Override
    public void onRefresh() {
        reRequestImagination();
    }

    @Override
    public void loadMore() {
        requestImagination();
    }

    /**
     * 刷新页码重新请求
     */
    private void reRequestImagination() {
        if (mPlayer != null) {
            // Stops playback before the rows it belongs to are replaced.
            mPlayer.stop();
        }
        // Resetting the page number makes requestImagination ask for page 1 and sends
        // insertRecommend down its first-page branch.
        lv.resetPageNo();
        queryRecommendClazzType();
    }

    //加载更多的话就不需要重新请求推荐的课列表
    private void queryRecommendClazzType() {
        // Page 1 with size 10000 fetches the whole recommendation list in a single request.
        Request.Imagination.requestRecommendClazzType(getActivity(), 1, 10000, new IRespondListener<List<RecommendClazzTypeBean>>() {
            @Override
            public void onSuccess(List<RecommendClazzTypeBean> recommendClazzTypeList) {
                // A fresh copy is taken because insertRecommend removes items from it.
                recommendList = new ArrayList<RecommendClazzTypeBean>();
                recommendList.addAll(recommendClazzTypeList);
                if (recommendList.isEmpty()) {
                    mAdapter.setHasRecommend(false);
                } else {
                    mAdapter.setHasRecommend(true);
                }
                // The video request is chained here, after either outcome, so insertRecommend
                // always runs after the recommendation call has finished.
                requestImagination();
            }

            @Override
            public void onFail(int code, String message, HttpResult result) {
                mAdapter.setHasRecommend(false);
                requestImagination();
            }
        });
    }

    private void requestImagination() {
        // The same page size, 20, is passed to handleResult on both success and failure.
        Request.Imagination.requestImaginationList(getActivity(), lv.getPageNo(), 20, new IRespondListener<List<ImaginationVideoBean>>() {
            @Override
            public void onSuccess(List<ImaginationVideoBean> data) {
                insertRecommend(data);
            }

            @Override
            public void onFail(int code, String message, HttpResult result) {
                // null data hands the failure to the list helper.
                ListViewHelper.handleResult(lv, mAdapter, null, 20);
            }
        });
    }


    /**
     * 在数据中插入推荐课的条目
     *
     * @param data
     */
    private void insertRecommend(List<ImaginationVideoBean> data) {
        List<Object> tempData = new ArrayList<Object>();//给handResult方法的集合
        tempData.addAll(data);
        int size = 8;//插入的规则   每size个数，插入一个课程项
        int insertStart = 2;//从下标2开始插入
        // Nothing is inserted when there are no recommendations left or the page is empty.
        if (recommendList != null && !recommendList.isEmpty() && !tempData.isEmpty()) {
            if (lv.getPageNo() == 1 && recommendList.size() > 0) {
                //第一个页码
                for (int i = insertStart; i < data.size() && recommendList.size() > 0; i += size) {
                    if (i == 0) {
                        tempData.add(i, recommendList.get(0));
                        recommendList.remove(0);
                    } else {
                        tempData.add(i, recommendList.get(0));
                        recommendList.remove(0);
                    }
                }
            } else {
                //滑动页，根据adapter计算 应该插入的条目位置
                int adapterCount = mAdapter.getCount();
                // Continues the every-8 spacing from the adapter's current count; e.g.
                // adapterCount=23 gives (20 % 8)=4, so start = 8-4-1 = 3. The loop runs only while
                // i is below the number of remaining recommendations and not past data.size().
                int start = 8 - (adapterCount - 3) % 8 - 1;
                for (int i = start; i < recommendList.size() && i <= data.size() && recommendList.size() > 0; i += size) {
                    tempData.add(i, recommendList.get(0));
                    recommendList.remove(0);
                }

            }
        }
        // The merged list of videos and recommendation objects goes to the adapter through the
        // helper.
        ListViewHelper.handleResult(lv, mAdapter, tempData, 20);
    }

    @Override
    public void iOnPlayVideo(AdapaterImagination.ViewHolder holder,
                             ImaginationVideoBean bean, int position) {
        // Returns only when both are null; with one of them null the branches below dereference
        // holder or bean.
        if (holder == null && bean == null) {
            return;
        }
        // A row rebinding after it scrolled out only takes over the player reference and position;
        // playback is not restarted here.
        if (outScreen) {
            oldPosition = position;
            mPlayer = holder.getLayoutImaginationPlayer();
            outScreen = false;
        } else {
            // For the first bound row, the player is seeked to its saved progress and given the
            // info listener, but start is not called.
            if (mPlayer == null) {
                mPlayer = holder.getLayoutImaginationPlayer();
                mPlayer.seekTo(bean.getCurrentPosition());
                mPlayer.setIOnPlayInfo(mIOnPlayInfo);
                oldPosition = position;
            } else {
                // Switching rows stops the old player before starting the new row from its saved
                // progress; tapping the same row again changes nothing.
                if (oldPosition != position) {
                    oldPosition = position;
                    mPlayer.stop();
                    mPlayer = null;
                    mPlayer = holder.getLayoutImaginationPlayer();
                    mPlayer.setVideoPath(bean.getFullPath());
                    mPlayer.seekTo(bean.getCurrentPosition());
                    mPlayer.setIOnPlayInfo(mIOnPlayInfo);
                    mPlayer.start();
                }
            }
        }
    }

    LayoutImaginationPlayer.IOnPlayInfo mIOnPlayInfo = new LayoutImaginationPlayer.IOnPlayInfo() {
        @Override
        public boolean onInfo(int what, int extra, long currentPosition) {
            // The network check runs on info events until the dialog has been shown.
            if (isShowNetWorkDialog) {
                netWorkType();
            }

            if (outScreen) {
                //此时视频已停止
            } else {
                // Progress is recorded only while the row is on screen and the position is
                // positive, so a stopped player cannot overwrite the saved value with 0.
                if (currentPosition > 0) {
                    playCurrentPosition = currentPosition;
                    mAdapter.setCurrentPosition(oldPosition, playCurrentPosition);
                }
            }
            return false;
        }
    };

    /**
     * 全屏播放返回时接收返回来的播放毫秒
     * 设置播放进度
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {// 请求码，结果码，数据
        super.onActivityResult(requestCode, resultCode, data);

        // 4000 carries the progress from full screen; data is read without a null check, so this
        // result must come with an Intent.
        if (resultCode == 4000) {
            playCurrentPosition = data.getLongExtra("playCurrentPosition", 0);
            if (mAdapter != null
                    && mPlayer != null
                    && playCurrentPosition > 0) {
                mPlayer.onResume();
                // Resume comes before seek, so the inline player continues from where full screen
                // left off.
                mPlayer.seekTo(playCurrentPosition);
            }
        }
        //全屏播放完成时
        if(resultCode == 4001){
            // 4001 means full screen played to the end, so the stored progress is cleared.
            playCurrentPosition = 0;
            // 4001 means the full-screen video finished. mPlayer is only updated when a row has
            // been bound to it.
            if (mPlayer != null) {
                mPlayer.setOnPlayCompletion();
                mPlayer.setPlayButtoVisibilityn(View.GONE);
            }
        }
    }

    /**
     * 网络提示
     */
    private void netWorkType() {
        String nt = NetWorkType.GetNetworkType();
        // Any type other than "WIFI" pauses playback and asks first. The flag is cleared before
        // showing, so further info events do not stack dialogs.
        if (!nt.equals("WIFI")) {
            mPlayer.pause();
            isShowNetWorkDialog = false;
            DialogUtil.showDialog(mContext, "正在使用非WIFI网络，播放将产生流量费用", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming clears the shared NetWorkType.NETWORK_STATUS and resumes
                    // playback.
                    NetWorkType.NETWORK_STATUS = false;
                    mPlayer.start();
                    isShowNetWorkDialog = false;
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling leaves the player paused and re-arms the check, so the next info
                    // event asks again.
                    isShowNetWorkDialog = true;
                }
            });
        }
    }

}
