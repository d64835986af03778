/*
 * Backs the live album watch screen. It pages lesson data for an album from the repository and
 * formats the course summary, the status button's text and colour, and the progress line. It also
 * fills a bound list of item view models. A refresh resets to page 1, while load-more reuses the
 * current page. Each successful non-empty response replaces the list, moves the first live lesson
 * to the top and runs the click command of the lesson whose id equals playingId. playClazz
 * highlights the chosen item and emits playVideo, which the fragment observes to start playback.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum.watch;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.LiveClassRoomInfo;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LiveAlbumWatchViewModel extends BaseViewModel<DataRepository> {
    /**
     * Starts at 1 and advances only after a response that contains lessons, so the next load-more
     * asks for the following page.
     */
    private int page=1;
    /**
     * Page size sent with every request.
     */
    private int count=1000;

    private boolean isRefresh = true;
    //直播id
    public int id=-1;
    //正在观看的直播课id
    public int playingId=-1;
    //正在播放的position
    public int playPosition=-1;

    public ObservableField<LiveClassRoomInfo> bean = new ObservableField();
    public ObservableField<String> courseType=new ObservableField<>();
    public ObservableField<String> liveStatus=new ObservableField<>();//直播显示状态
    public ObservableField<Integer> liveStatusVisible =new ObservableField<>(View.VISIBLE);//直播显示状态显不显示
    /**
     * Holds a colour resource id, which setData switches between two colours.
     */
    public ObservableField<Integer> liveStatusResources =new ObservableField<>(R.color.color_ff9c00);//直播显示状态
    public ObservableField<String> liveSection =new ObservableField<>();//已直播到第几节

    //下拉刷新和上拉加载完成的监听
    public UIChangeObservable uc = new UIChangeObservable();
    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
        //播放视频
        public SingleLiveEvent<LiveClassRoomInfo.ClassRoomAllBean> playVideo = new SingleLiveEvent<>();
    }

    //列表数据
    public ObservableList<LiveAlbumItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Binds each LiveAlbumItemViewModel to the viewModel variable of the detail-item layout.
     */
    public ItemBinding<LiveAlbumItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_livealbum_detail_item);

    public LiveAlbumWatchViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //刷新控件的监听事件
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = true;
            page=1;
            queryLiveDetail();
        }
    });

    //加载控件的监听事件
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = false;
            queryLiveDetail();
        }
    });

    public void queryLiveDetail(){
        addSubscribe(model.queryLiveDetail(id,page,count,0)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<LiveClassRoomInfo>() {
                    @Override
                    public void accept(LiveClassRoomInfo bean) throws Exception {
                        // Called before the null check, so the indicators stop even when the body
                        // is null; the error and completion handlers do the same.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if (bean==null)
                            return;
                        //设置选择下的界面效果
                        LiveAlbumWatchViewModel.this.bean.set(bean);
                        setData(bean);

                        // An empty or missing lesson list keeps the current items and the current
                        // page.
                        if (bean.getClassRoomAll()!=null && bean.getClassRoomAll().size()>0){
                            observableList.clear();
                            List<LiveClassRoomInfo.ClassRoomAllBean> datas = bean.getClassRoomAll();
                            // The lessons are reordered in place and then wrapped into the list;
                            // page++ comes after, so the next load-more requests the following
                            // page.
                            classRoomReShort(datas);
                            page++;
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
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

    private void classRoomReShort(List<LiveClassRoomInfo.ClassRoomAllBean> datas){
        //将正在直播的课置顶
        for (int index=0,size=datas.size();index<size;index++){
            LiveClassRoomInfo.ClassRoomAllBean pojo=datas.get(index);
            if (pojo.getStatus()==1){
                datas.add(0,datas.get(index));
                datas.remove(index+1);
                break;
            }
        }

        for (LiveClassRoomInfo.ClassRoomAllBean bean:datas){
            LiveAlbumItemViewModel itemViewModel = new LiveAlbumItemViewModel(this,bean);
            // The item is added before its click command runs, so the item is already in
            // observableList while the command runs.
            if (playingId==bean.getId()){
                observableList.add(itemViewModel);
                itemViewModel.itemClickCommand.execute();
            }else
                observableList.add(itemViewModel);
        }
    }

    /**
     * Builds the summary line. For example, fit "3-6", number 0 and classWhens 10 give "适合年龄3-6岁
     * |  不限制人数  |  共10课时". If fit is empty, the line starts directly with the separator.
     */
    public void setData(LiveClassRoomInfo bean){
        //课程信息
        StringBuffer stringBuffer=new StringBuffer();
        //适合年龄
        if (!TextUtils.isEmpty(bean.getClassRoom().getFit())){
            stringBuffer.append("适合年龄");
            stringBuffer.append(bean.getClassRoom().getFit());
            stringBuffer.append("岁");
        }
        //人数限制
        if (bean.getClassRoom().getNumber()<=0){
            stringBuffer.append("  |  不限制人数");
        }else if (bean.getClassRoom().getNumber()>0){
            stringBuffer.append("  |  ");
            stringBuffer.append(bean.getClassRoom().getNumber());
            stringBuffer.append("人小班课");
        }
        //直播课时
        stringBuffer.append("  |  共").append(bean.getClassRoom().getClassWhens()).append("课时");
        courseType.set(stringBuffer.toString());
        //课程是否在用户账户
        if (bean.getClassRoom().getMoney()<=0){
            liveStatus.set((String.format("进入学习")));
            liveStatusResources.set((R.color.color_ff9c00));
        }else if (1==bean.getClassRoom().getFull()){
            if (1==bean.getClassRoom().getBuy()){
                liveStatus.set((String.format("进入学习")));
                liveStatusResources.set((R.color.color_ff9c00));
            }else {
                liveStatus.set(String.format("名额已满,请关注其它课程"));
                liveStatusResources.set((R.color.color_ffce80));
            }
        }else {
            //1：已购买，0：未购买
            if (bean.getClassRoom().getBuy()==0){
                liveStatus.set((String.format("购买：￥" +bean.getClassRoom().getMoney())));
                liveStatusResources.set((R.color.color_ff9c00));
            }else if (1==bean.getClassRoom().getBuy()){
                liveStatus.set((String.format("进入学习")));
                liveStatusResources.set((R.color.color_ff9c00));
            }else
                liveStatusVisible.set(View.GONE);
        }
        //已直播到第几节
        String section="(已直播到"+bean.getClassRoom().getSowingNumber()+"/"+bean.getClassRoom().getClassWhens()+"节）";
        liveSection.set(section);
    }

    public void playClazz(LiveAlbumItemViewModel viewModel){
        // Resets the previously highlighted item's title colour before the highlight moves.
        if (playPosition>-1){
            observableList.get(playPosition).setTitleColor(R.color.color_222222);
        }

        // indexOf returns -1 if the item is not in the list, and then the next call has no colour
        // to reset.
        playPosition=observableList.indexOf(viewModel);
        viewModel.setTitleColor(R.color.app_yellow);
        // setValue delivers the item's bean to the fragment's observer, which builds the player
        // for that lesson.
        uc.playVideo.setValue(viewModel.bean.get());
    }
}
