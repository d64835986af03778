/*
 * Builds the mixed feed for the imagination video tab. A refresh first fetches up to 100
 * recommended class types, then fetches short videos 30 per page, and insertRecommend splices
 * recommendation items among the videos in dataList. Load more skips the recommendation request
 * and fetches only the next video page. recommendPosition and lastInsertPosition persist across
 * pages so the spacing carries on; refresh resets both. The view model also listens on RxBus and
 * refreshes the feed when a login or logout string arrives.
 */
package com.drabelix.android.ui.main.imagination.video;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drabelix.android.bean.ImaginationVideoBean;
import com.drabelix.android.bean.RecommendClazzTypeBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

public class ImaginationVideoViewModel extends BaseViewModel<DataRepository> {

    /**
     * Kept so removeRxBus can drop the same bus subscription that registerRxBus created.
     */
    private Disposable mSubscription;
    private int page = 1;
    private int count = 30;
    private boolean isRefresh = true;
    /**
     * Replaced by the server list on a successful recommendation response and kept as it is when
     * that response fails or is empty.
     */
    private List<RecommendClazzTypeBean> recommendList = new ArrayList<>();
    /**
     * Holds both ImaginationVideoBean and RecommendClazzTypeBean objects. It is a plain ArrayList,
     * so changes are not pushed to the view through binding.
     */
    public List<Object> dataList = new ArrayList<>();

    public ImaginationVideoViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Any other string on the bus is ignored.
        mSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String bus) throws Exception {
                if ("login_in".equals(bus)) {
                    onRefreshCommand.execute();
                } else if("login_out".equals(bus)){
                    onRefreshCommand.execute();
                }
            }
        });
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }

    // UI事件
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The positions are reset before the chained video request runs, so page 1 places the
            // first recommendation again.
            page = 1;
            isRefresh = true;
            recommendPosition = 0;
            lastInsertPosition = 0;
            queryRecommendClazzs();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // page is not changed here; the value left by the last video response is requested.
            isRefresh = false;
            queryShortVideos();
        }
    });

    public void queryRecommendClazzs() {
        addSubscribe(model.queryRecommendClazz(1, 100)
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<MyBaseResponse<List<RecommendClazzTypeBean>>>() {
            @Override
            public void accept(MyBaseResponse<List<RecommendClazzTypeBean>> response) throws Exception {
                // A failed or empty response keeps the previous recommendList, and videos still
                // load below.
                if (response.getStatus() == 0 && response.getRecommendClazzType() != null && response.getRecommendClazzType().size() > 0) {
                    if (isRefresh) {
                        recommendList.clear();
                    }
                    recommendList = response.getRecommendClazzType();
                }
                // The video request is chained after this response so insertRecommend uses the
                // fresh recommendation list.
                queryShortVideos();
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                uc.finishRefreshing.call();
                uc.finishLoadmore.call();
                // On error the videos are still fetched, spaced with whatever recommendList
                // already holds.
                queryShortVideos();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                uc.finishRefreshing.call();
                uc.finishLoadmore.call();
            }
        }));
    }

    /**
     * recommendPosition indexes the next unused item in recommendList; lastInsertPosition is the
     * dataList index of the last inserted recommendation.
     */
    int recommendPosition = 0;
    int lastInsertPosition = 0;

    public void queryShortVideos() {
        addSubscribe(model.queryShortVideo(page, count)
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribe(new Consumer<MyBaseResponse<List<ImaginationVideoBean>>>() {
            @Override
            public void accept(MyBaseResponse<List<ImaginationVideoBean>> response) throws Exception {
                uc.finishRefreshing.call();
                uc.finishLoadmore.call();
                // Only status 0 with at least one video changes dataList; a refresh clears it
                // first.
                if (response.getStatus() == 0 && response.getVideos() != null && response.getVideos().size() > 0) {
                    if (isRefresh) {
                        dataList.clear();
                    }
                    insertRecommend(response.getVideos());
                }
                // page advances on every delivered response, including a non-zero status or an
                // empty list, so the next load more asks for the following page.
                page++;
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                uc.finishRefreshing.call();
                uc.finishLoadmore.call();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                uc.finishRefreshing.call();
                uc.finishLoadmore.call();
            }
        }));
    }

    /**
     * dataList表示加入推荐项的数据项，recommendList表示推荐列表数据
     * 插入推荐项位置规则：
     * 1,第一页时在下标2处插入第一个推荐项，并标记插入位置
     * 2,接下来从插入处数，每相隔8项插入一个推荐项
     * 3,每次加载时遵循两点原则：
     *    a）保证recommendList中的数据加入完成并显示在视频列表中，尽量保证每个推荐项间隔8项；
     *    b）保证video列表中的最后一项不是推荐项
     */
    private void insertRecommend(List<ImaginationVideoBean> videos) {
        // An empty page returns before anything is added or inserted.
        if (videos == null || videos.size() == 0) return;
        dataList.addAll(videos);
        // Without recommendations the feed is videos only.
        if(recommendList == null || recommendList.size() ==0){
            uc.finishRefreshing.call();
            uc.finishLoadmore.call();
            return;
        }
        // page still holds the page just fetched here, because page++ runs after this call.
        // Example: a refresh with 30 videos puts recommendations at 2, 10, 18 and 26 (size 34),
        // and 34 < 34 fails, so the loop stops.
        if(page == 1 && dataList.size() >= 2){
            dataList.add(2, recommendList.get(recommendPosition));
            recommendPosition++;
            lastInsertPosition = 2;
            // The strict < lets an insert happen only at an index that already holds a video,
            // which is pushed one place down, so the last item is never a recommendation.
            while (recommendPosition < recommendList.size() && lastInsertPosition + 8 < dataList.size()) {
                lastInsertPosition += 8;
                dataList.add(lastInsertPosition, recommendList.get(recommendPosition));
                recommendPosition++;
            }
            return;
        }
        // Later pages continue from the last insert. Example: 30 more videos take size 34 to 64,
        // and recommendations go to 34, 42, 50, 58 and 66 if recommendList still has items. Once
        // recommendList is used up, no more are inserted until a refresh.
        while (recommendPosition < recommendList.size() && lastInsertPosition + 8 < dataList.size()) {
            lastInsertPosition += 8;
            dataList.add(lastInsertPosition, recommendList.get(recommendPosition));
            recommendPosition++;
        }
    }
}
