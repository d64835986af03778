/*
 * Shows a pull-to-refresh list that mixes inline short-video rows with recommended-course rows,
 * all read straight from the view model's dataList. initData starts the first refresh, binds the
 * inner adapter and adds a scroll listener that releases the shared GSYVideoManager playback once
 * the playing row leaves the screen. The adapter picks a layout from each item's runtime class and
 * wires a lazy player, like toggle, share panel and replay button into video rows; recommend rows
 * open a course detail screen. The view model's refresh and load-more events close the refresh
 * layout and rebind the list. A result carrying a row and a playback offset goes to continuePlay,
 * and the next bind of that row seeks to the offset once.
 */
package com.drabelix.android.ui.main.imagination.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.ImaginationVideoBean;
import com.drabelix.android.bean.RecommendClazzTypeBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.databinding.FragmentImaginationVideoBinding;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.ui.dialog.share.ShareShortVideoDialog;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.course.detail.CourseDetailFragment;
import com.drabelix.android.utils.social.ShareUtils;
import com.brivezo.social.ShareData;
import com.drabelix.android.widget.ListVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

public class ImaginationVideoFragment extends BaseFragment<FragmentImaginationVideoBinding, ImaginationVideoViewModel> {

    /**
     * Assigned in initData; the observers and onActivityResult call it, so they depend on initData
     * having created it.
     */
    SimpleListVideoModeAdapter listNormalAdapter;

    /**
     * Body text shared by the share dialog on iv_share and by the per-platform shareClickListener.
     */
    String shareContent = "充满想象力的视频！快和孩子一起观看吧~";

    @Override
    public ImaginationVideoViewModel initViewModel() {
        // Scoping the view model to this fragment through the app factory returns the same
        // instance across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(ImaginationVideoViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The refresh may start before the adapter exists; that is fine because getCount reads
        // viewModel.dataList live, and the finishRefreshing observer rebinds once data arrives.
        viewModel.onRefreshCommand.execute();

        listNormalAdapter = new SimpleListVideoModeAdapter(getContext());
        binding.videoList.setAdapter(listNormalAdapter);

        // Only onScroll does work; the scroll-state callback is left empty.
        binding.videoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount) {
                // One past the first visible index by the visible count, e.g. first 3 with 4
                // visible rows gives 7, so a playing position of 2 or 8 counts as out of view
                // while 3 through 7 do not.
                int listCount = first + visibleItemCount;
                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(SimpleListVideoModeAdapter.TAG)
                            && (position < first || position > listCount)) {

                        // In fullscreen the playing view no longer lives in the list row, so
                        // scrolling the list behind it must not stop playback.
                        if (GSYVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        // Releasing stops the shared manager's playback; the rebind that follows
                        // lets the row that was playing redraw in its idle state.
                        GSYVideoManager.releaseAllVideos();
                        listNormalAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing here has no counterpart in onResume; playback resumes only through
        // setUserVisibleHint(true).
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is shared through static calls, so playback has to be released explicitly
        // when the fragment goes away.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A host that switches pages calls this with the new visibility, so a hidden page pauses
        // the shared player and a shown page resumes it.
        if (isVisibleToUser) {
            GSYVideoManager.onResume(true);
        } else {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void initViewObservable() {
        //监听下拉刷新完成
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
                // The adapter holds no copy of the data, so each completed refresh must notify it
                // to redraw from the view model's list.
                listNormalAdapter.notifyDataSetChanged();
            }
        });
        //监听加载更多完成
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
                // Rows appended by load-more appear only after this notification.
                listNormalAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 10001 is handled, and both extras must be present; either one missing
        // reads as -1 and the result is dropped.
        if (resultCode == 10001) {
            int position = data.getIntExtra("positionForList", -1);
            if (position == -1) {
                return;
            }
            int currentPosition = data.getIntExtra("currentPosition", -1);
            if (currentPosition == -1) {
                return;
            }

            // The resume is deferred: continuePlay only stores the row and offset, and the seek
            // happens when setData next binds that row.
            listNormalAdapter.continuePlay(position, currentPosition);
        }
    }

    /**
     * Returns the on-screen child for a visible position, else asks the adapter for a new detached
     * view. With first visible 10 and 5 children, positions 10 to 14 map to children 0 to 4, while
     * 15 builds a fresh row.
     */
    private View getViewByPosition(int pos, ListView videoList) {
        final int firstListItemPosition = videoList.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + videoList.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return videoList.getAdapter().getView(pos, null, videoList);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return videoList.getChildAt(childIndex);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_imagination_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Inner class so it can read viewModel.dataList, the fragment's context and shareContent
     * directly; it keeps the only video state (playing flag, fullscreen flag, current player,
     * pending resume).
     */
    public class SimpleListVideoModeAdapter extends BaseAdapter {

        /**
         * Stamped on every player as its play tag; the fragment's scroll listener compares the
         * manager's play tag against it.
         */
        public static final String TAG = "SimpleListVideoModeAdapter";

        /**
         * Set by the enter and quit fullscreen callbacks and by completion, and read through
         * isFull().
         */
        protected boolean isFull;

        /**
         * True from onPrepared until completion; onConfigurationChanged and onDestroy act only
         * while it is set.
         */
        protected boolean isPlay;

        /**
         * Created only in onPrepared when getListNeedAutoLand is true, and since that returns
         * false here it stays null and every orientation helper below does nothing.
         */
        protected OrientationUtils orientationUtils;

        /**
         * Taken from the onPrepared callback and cleared on completion; clearCache,
         * onConfigurationChanged and onDestroy use it.
         */
        private StandardGSYVideoPlayer curPlayer;

        /**
         * ListView requires view type values from 0 up to getViewTypeCount() minus one, which
         * these two constants fill.
         */
        private final int VIEW_TYPE_IMAGINATION = 0;
        private final int VIEW_TYPE_RECOMMEND = 1;

        public SimpleListVideoModeAdapter(Context context) {
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not an ImaginationVideoBean counts as a recommend row, and getView
            // then casts it to RecommendClazzTypeBean, so the list may hold only these two kinds.
            Object item = getItem(position);
            if (item instanceof ImaginationVideoBean) {
                return VIEW_TYPE_IMAGINATION;
            } else {
                return VIEW_TYPE_RECOMMEND;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // Reads the live list size, so any change to dataList must be followed by
            // notifyDataSetChanged before the ListView lays out again.
            return viewModel.dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return viewModel.dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change when rows are inserted or removed above.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            final ViewHolderRecommend holderRecommend;

            // ListView recycles views only within the same type, so a convertView reaching a case
            // always carries that case's holder tag and the cast is consistent.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_IMAGINATION:
                    if (convertView == null) {
                        // Inflating without a parent avoids attaching the row here; the ListView
                        // attaches the returned view itself.
                        convertView = View.inflate(getContext(), R.layout.list_video_simple_mode1, null);
                        holder = initViewHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    ImaginationVideoBean bean = (ImaginationVideoBean) viewModel.dataList.get(position);
                    setData(holder, bean, position);
                    break;
                case VIEW_TYPE_RECOMMEND:
                    if (convertView == null) {
                        convertView = View.inflate(getContext(), R.layout.adapter_imagination_recommend, null);
                        holderRecommend = initViewHolderRecommend(convertView);
                        convertView.setTag(holderRecommend);
                    } else {
                        holderRecommend = (ViewHolderRecommend) convertView.getTag();
                    }
                    RecommendClazzTypeBean recommendClazzTypeBean = (RecommendClazzTypeBean) viewModel.dataList.get(position);
                    initRecommendData(holderRecommend, recommendClazzTypeBean, position);
                    break;
            }
            return convertView;
        }

        private ViewHolderRecommend initViewHolderRecommend(View convertView) {
            ViewHolderRecommend holderRecommend = new ViewHolderRecommend();
            holderRecommend.iv_cover = convertView.findViewById(R.id.iv_cover);
            holderRecommend.tv_title = convertView.findViewById(R.id.tv_title);
            holderRecommend.tv_watch_count = convertView.findViewById(R.id.tv_watch_count);
            holderRecommend.iv_share = convertView.findViewById(R.id.iv_share);
            return holderRecommend;
        }

        private ViewHolder initViewHolder(View convertView) {
            ViewHolder holder = new ViewHolder();
            holder.gsyVideoPlayer = convertView.findViewById(R.id.video_item_player);
            holder.tv_watch_count = convertView.findViewById(R.id.tv_watch_count);
            holder.iv_like = convertView.findViewById(R.id.iv_like);
            holder.tv_like_count = convertView.findViewById(R.id.tv_like_count);
            holder.iv_share = convertView.findViewById(R.id.iv_share);
            holder.lay_share = convertView.findViewById(R.id.lay_share);
            // The end-of-video share panel starts hidden; setData then applies the bean's saved
            // visibility on every bind.
            holder.lay_share.setVisibility(View.GONE);
            holder.lay_share_wechat = convertView.findViewById(R.id.lay_share_wechat);
            holder.lay_share_wechat_moments = convertView.findViewById(R.id.lay_share_wechat_moments);
            holder.lay_share_weibo = convertView.findViewById(R.id.lay_share_weibo);
            holder.lay_replay = convertView.findViewById(R.id.lay_replay);
            return holder;
        }

        private void setData(ViewHolder holder, ImaginationVideoBean bean, int position) {
            // The player is set up before the text so the title view inside it exists and can be
            // filled.
            setPlayer(holder, bean, position);

            holder.gsyVideoPlayer.findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((TextView) holder.gsyVideoPlayer.findViewById(R.id.title)).setText(bean.getTitle());

            // Appends the play-count suffix to the page-view number from the bean.
            holder.tv_watch_count.setText(bean.getPageViews() + "次播放");

            // A fabulous value of 0 draws icon_like_g with color_b2b2b2 text; any other value
            // draws icon_like_o with app_yellow text.
            if (bean.getFabulous() == 0) {
                holder.iv_like.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_like_g));
                holder.tv_like_count.setTextColor(getActivity().getResources().getColor(R.color.color_b2b2b2));
            } else {
                holder.iv_like.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_like_o));
                holder.tv_like_count.setTextColor(getActivity().getResources().getColor(R.color.app_yellow));
            }
            holder.tv_like_count.setText(new Integer(bean.getLikeNum()).toString());

            // A pending resume from onActivityResult is applied on the first bind of the stored
            // row after continuePlay, then cleared to -1 so it runs once. The row must match this
            // position and the offset must be greater than 0, so a zero offset is never resumed.
            if ((positionForList >= 0) && (position == positionForList) && (currentPosition > 0)) {
                holder.gsyVideoPlayer.getGSYVideoManager().seekTo(currentPosition);
                holder.gsyVideoPlayer.getGSYVideoManager().start();

                positionForList = -1;
                currentPosition = -1;
            }

            // The panel state lives on the bean, so when a recycled view is rebound it shows the
            // panel only for the video that actually finished.
            holder.lay_share.setVisibility(bean.layShareState);

            // Listeners are replaced on every bind and capture this bean and holder, so a recycled
            // view always acts on the item it currently shows.
            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share page link is built from the video id alone.
                    String url = "http://www.video-share.example/newbb/record/videos_share.jsp?id=" + bean.getId();

                    new ShareShortVideoDialog(getActivity(), bean.getTitle(), shareContent, bean.getImage(), url).show();
                }
            });

            holder.iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login and no like request is sent.
                    if (!UserManager.isLogin()) {
                        LoginUtils.getInstance().login();
                        return;
                    }

                    // Sends the target state, 1 when the bean is currently unliked (0) and 0
                    // otherwise, through the shared IO and error transformers.
                    RetrofitClient.getInstance().create(ApiService.class)
                            .shortVideoLike(bean.getId(), bean.getFabulous() == 0 ? 1 : 0)
                            .compose(RxUtils.schedulersTransformer())
                            .compose(RxUtils.exceptionTransformer())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                }
                            })
                            .subscribe(new Consumer<MyBaseResponse>() {
                                @Override
                                public void accept(MyBaseResponse response) throws Exception {
                                    // The local flip checks the bean's current value rather than
                                    // the value sent: fabulous 0 with likeNum 5 becomes 1 and 6,
                                    // fabulous 1 with likeNum 6 becomes 0 and 5, and any other
                                    // value leaves the bean and views unchanged.
                                    if (bean.getFabulous() == 0) {
                                        bean.setFabulous(1);
                                        bean.setLikeNum(bean.getLikeNum() + 1);

                                        holder.tv_like_count.setText(new Integer(bean.getLikeNum()).toString());
                                        holder.iv_like.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_like_o));
                                        holder.tv_like_count.setTextColor(getActivity().getResources().getColor(R.color.app_yellow));
                                    } else if (bean.getFabulous() == 1) {
                                        bean.setFabulous(0);
                                        bean.setLikeNum(bean.getLikeNum() - 1);

                                        holder.tv_like_count.setText(new Integer(bean.getLikeNum()).toString());
                                        holder.iv_like.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_like_g));
                                        holder.tv_like_count.setTextColor(getActivity().getResources().getColor(R.color.color_b2b2b2));
                                    }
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
            });

            holder.lay_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replay hides the panel and also records GONE on the bean so a later rebind
                    // does not bring the panel back.
                    holder.lay_share.setVisibility(View.GONE);
                    bean.layShareState = View.GONE;
                    holder.gsyVideoPlayer.start();
                }
            });

            // Each share button carries the bean under R.id.first and a platform key under
            // R.id.second, which lets one listener serve all three buttons.
            holder.lay_share_wechat.setTag(R.id.first, bean);
            holder.lay_share_wechat.setTag(R.id.second, "wechat");
            holder.lay_share_wechat.setOnClickListener(shareClickListener);
            holder.lay_share_wechat_moments.setTag(R.id.first, bean);
            holder.lay_share_wechat_moments.setTag(R.id.second, "moments");
            holder.lay_share_wechat_moments.setOnClickListener(shareClickListener);
            holder.lay_share_weibo.setTag(R.id.first, bean);
            holder.lay_share_weibo.setTag(R.id.second, "weibo");
            holder.lay_share_weibo.setOnClickListener(shareClickListener);
        }

        /**
         * Row index of a pending resume, or -1 when none is pending; set by continuePlay and
         * cleared by setData once applied.
         */
        int positionForList = -1;

        /**
         * Playback offset for the pending resume, or -1; setData applies it only when it is
         * greater than 0.
         */
        int currentPosition = -1;

        private ViewHolder positionHolder = null;

        /**
         * Stores the pending row and offset and asks the ListView to rebind, so setData can seek
         * and start the player when that row is bound next.
         */
        public void continuePlay(int position, int currentPosition) {
            this.positionForList = position;
            this.currentPosition = currentPosition;

            notifyDataSetChanged();

            if (positionHolder != null) {
                positionHolder.gsyVideoPlayer.getGSYVideoManager().start();
            }
        }

        public void setPlayer(ViewHolder holder, ImaginationVideoBean bean, int position) {
            // The cover image is loaded into the player, with the launcher icon given as the
            // fallback resource.
            holder.gsyVideoPlayer.loadCoverImage(bean.getImage(), R.mipmap.ic_launcher);
            // setUpLazy records the url and title without preparing the video, so merely binding a
            // row does not start loading the stream.
            holder.gsyVideoPlayer.setUpLazy(
                    bean.getFullPath(),
                    true,
                    null,
                    null,
                    bean.getTitle());

            holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

            holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            // Tag and position let the shared manager report which list and row is playing, which
            // the scroll listener relies on.
            holder.gsyVideoPlayer.setPlayTag(TAG);
            holder.gsyVideoPlayer.setPlayPosition(position);
            holder.gsyVideoPlayer.setAutoFullWithSize(true);
            holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
            holder.gsyVideoPlayer.setShowFullAnimation(true);
            // Turns off touch gestures on the in-list player.
            holder.gsyVideoPlayer.setIsTouchWiget(false);

            holder.gsyVideoPlayer.findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
            holder.gsyVideoPlayer.findViewById(R.id.title).setVisibility(View.VISIBLE);

            //设置全屏按键功能
            holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(holder.gsyVideoPlayer);
                }
            });

            holder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    super.onClickStartIcon(url, objects);
                }

                @Override
                public void onPrepared(String url, Object... objects) {

                    super.onPrepared(url, objects);
                    Debuger.printfLog("onPrepared");
                    // Fullscreen state is captured before the rest of the callback runs; sound is
                    // unmuted only for a player not in fullscreen.
                    boolean isFull = holder.gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                    if (!holder.gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    // The callback passes the active player as its second argument; it is kept for
                    // clearCache, configuration changes and onDestroy.
                    curPlayer = (StandardGSYVideoPlayer) objects[1];

                    isPlay = true;
                    // Since getListNeedAutoLand returns false, no OrientationUtils is created and
                    // the orientation steps are skipped.
                    if (getListNeedAutoLand()) {
                        //初始化监听旋转
                        initOrientationUtils(holder.gsyVideoPlayer, isFull);
                        SimpleListVideoModeAdapter.this.onPrepared();
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    isFull = false;
                    // Unmuting again on leaving fullscreen keeps the small player audible.
                    GSYVideoManager.instance().setNeedMute(false);
                    if (getListNeedAutoLand()) {
                        SimpleListVideoModeAdapter.this.onQuitFullscreen();
                    }
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    GSYVideoManager.instance().setNeedMute(false);
                    isFull = true;
                    // The fullscreen player is a separate view, so its title is copied from the
                    // callback's first argument.
                    holder.gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    // Clearing the playing state first makes onConfigurationChanged and onDestroy
                    // stop acting on the finished player.
                    curPlayer = null;
                    isPlay = false;
                    isFull = false;
                    // Leaves fullscreen and hides the controls so the share panel shown below is
                    // not covered.
                    holder.gsyVideoPlayer.onBackFullscreen();
                    holder.gsyVideoPlayer.hideAllWidget();
                    // 恢复播放状态初始化方向
                    if (getListNeedAutoLand()) {
                        SimpleListVideoModeAdapter.this.onAutoComplete();
                    }

                    holder.lay_share.setVisibility(View.VISIBLE);
                    // Saved on the bean so the panel stays visible for this video after its row is
                    // recycled and rebound.
                    bean.layShareState = View.VISIBLE;
                }
            });
        }

        class ViewHolder {
            ListVideoPlayer gsyVideoPlayer;

            TextView tv_watch_count;
            ImageView iv_like;
            TextView tv_like_count;
            ImageView iv_share;

            LinearLayout lay_share;
            LinearLayout lay_share_wechat;
            LinearLayout lay_share_wechat_moments;
            LinearLayout lay_share_weibo;

            LinearLayout lay_replay;
        }

        class ViewHolderRecommend {
            ImageView iv_cover;
            TextView tv_title;
            TextView tv_watch_count;
            ImageView iv_share;
        }

        /**
         * Validates both tags, builds a webpage ShareData with the item's image, title, shared
         * text and share url, and shares it to the tag's platform.
         */
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tags are checked, and a missing bean or an empty platform key makes the
                // click do nothing.
                ImaginationVideoBean clickImaginationVideoBean = (ImaginationVideoBean) view.getTag(R.id.first);
                if (clickImaginationVideoBean == null) return;
                String platform = (String) view.getTag(R.id.second);
                if (TextUtils.isEmpty(platform)) return;

                String url = "http://www.video-share.example/newbb/record/videos_share.jsp?id=" + clickImaginationVideoBean.getId();

                ShareData data = new ShareData();
                data.type = ShareData.ShareType.webpage;
                data.imageUrl = clickImaginationVideoBean.getImage();
                data.title = clickImaginationVideoBean.getTitle();
                data.text = shareContent;
                data.url = url;
                data.titleUrl = url;
                data.siteUrl = url;
                // wechat maps to WEIXIN and moments to WEIXIN_CIRCLE; any other non-empty key
                // falls through to SINA.
                SHARE_MEDIA media = platform.equals("wechat") ? SHARE_MEDIA.WEIXIN : platform.equals("moments") ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.SINA;
                // Only the url, title, text and image are handed to the share call; the type and
                // the other url fields set on ShareData are not passed.
                ShareUtils.creatShareParams(getActivity()).setShareMedia(media).shareUrl(null, data.url, data.title, data.text, data.imageUrl);
            }
        };

        /**
         * 获取列表是否需要自动适配全屏
         */
        public boolean getListNeedAutoLand() {
            // Every orientation branch in this adapter is guarded by this value, so with false the
            // list never rotates into landscape by itself.
            return false;
        }

        /**
         * 设置推荐课程数据
         */
        private void initRecommendData(ViewHolderRecommend holderRecommend, RecommendClazzTypeBean data, int position) {

            if (!TextUtils.isEmpty(data.getTitle())) {
                holderRecommend.tv_title.setText(data.getTitle());
            }
            if (!TextUtils.isEmpty(data.getImageBig())) {
                // Glide loads the large image into the cover view only when a url is present.
                Glide.with(getContext()).load(data.getImageBig()).into(holderRecommend.iv_cover);
            }

            // Shows the class type's booking count followed by the learner suffix.
            holderRecommend.tv_watch_count.setText(data.getClazzType().getBookingCnt() + "人学习");

            // 分享按钮
            holderRecommend.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.isLogin()) {
                        LoginUtils.getInstance().login();
                    }
                }
            });

            //查看课程详情
            holderRecommend.iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The course detail screen receives the type id as a string under the courseId
                    // key.
                    bundle.putString("courseId", "" + data.getTypeId());
                    viewModel.startContainerActivity(CourseDetailFragment.class.getCanonicalName(), bundle);
                }

            });
        }

        /**
         * The orientation step is skipped whenever no OrientationUtils exists; the player then
         * opens fullscreen with the action bar false and the status bar true.
         */
        private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
            if (getListNeedAutoLand() && orientationUtils != null) {
                resolveFull();
            }
            standardGSYVideoPlayer.startWindowFullscreen(getActivity(), false, true);
        }

        /**
         * Clears the cached data of the player recorded in onPrepared; it does nothing when no
         * video has started or after one has completed.
         */
        public void clearCache() {
            if (curPlayer != null) {
                curPlayer.getCurrentPlayer().clearCurrentCache();
            }
        }

        public boolean isFull() {
            return this.isFull;
        }

        /**
         * The rotation listener starts disabled and is enabled only in onPrepared; isLand is
         * stored as 1 for landscape or 0 otherwise.
         */
        private void initOrientationUtils(StandardGSYVideoPlayer standardGSYVideoPlayer, boolean isLand) {
            orientationUtils = new OrientationUtils(getActivity(), standardGSYVideoPlayer);
            orientationUtils.setEnable(false);
            orientationUtils.setIsLand(isLand ? 1 : 0);
        }

        private void resolveFull() {
            if (getListNeedAutoLand() && orientationUtils != null) {
                orientationUtils.resolveByClick();
            }
        }

        private void onQuitFullscreen() {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        }

        /**
         * Disables and releases the rotation listener and drops it, so a later video builds a
         * fresh one in onPrepared.
         */
        public void onAutoComplete() {
            if (orientationUtils != null) {
                orientationUtils.setEnable(false);
                orientationUtils.releaseListener();
                orientationUtils = null;
            }
            isPlay = false;
        }

        public void onPrepared() {
            if (orientationUtils == null) {
                return;
            }
            orientationUtils.setEnable(true);
        }

        /**
         * 屏幕旋转监听
         */
        public void onConfigurationChanged(Activity activity, Configuration newConfig) {
            // Forwards the rotation only while a video is playing and both the player and the
            // orientation helper exist.
            if (isPlay && curPlayer != null && orientationUtils != null) {
                curPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
            }
        }

        public OrientationUtils getOrientationUtils() {
            return this.orientationUtils;
        }

        /**
         * 返回处理
         */
        public void onBackPressed() {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        }

        /**
         * 释放资源
         */
        public void onDestroy() {
            // The player is released only while a video is still playing; the orientation listener
            // is released in either case.
            if (isPlay && curPlayer != null) {
                curPlayer.getCurrentPlayer().release();
            }
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
                orientationUtils = null;
            }
        }

    }
}
