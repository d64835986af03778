/*
 * Holds the picture book detail screen's state and turns bound button clicks into events for the
 * activity. requestBookContent fetches the book and its pages, stores the gallery, page list, page
 * total and share URL, and then fires uiRefresh. isPlay, currentPage, totalPage, showPort and
 * showLand are bound to the layout, and the uc events carry back, share, orientation and play
 * toggles to the activity. The activity calls playAudio and stopPlay to keep the bound play state
 * and page number in line with narration.
 */
package com.drabelix.android.ui.main.imagination.picturebook.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.PictureBean;
import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.loginregister.LoginUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class PictureBookDetailViewModel extends BaseViewModel<DataRepository> {

    public ObservableField<PictureBookBean> bean = new ObservableField<>();
    /**
     * Starts empty and is replaced as a whole by a successful response, never added to.
     */
    public List<PictureBean> pictureList = new ArrayList<>();
    /**
     * showPort and showLand are always set as an opposite pair, here in landToPort and portToLand
     * and in the activity's onConfigurationChanged.
     */
    public ObservableField<Boolean> showPort = new ObservableField<>(true);
    public ObservableField<Boolean> showLand = new ObservableField<>(false);
    //是否播放，默认 false
    public ObservableField<Boolean> isPlay = new ObservableField<>(false);
    //当前的页码
    public ObservableField<Integer> currentPage = new ObservableField<>(0);
    //总页码
    public ObservableField<Integer> totalPage = new ObservableField<>();

    /**
     * Share link from the last successful response; it stays empty until then and is handed to the
     * share dialog.
     */
    String shareUrl = "";



    public PictureBookDetailViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Takes the 0-based page index and stores it 1-based, so index 0 shows page 1.
     */
    public void playAudio(int page) {
        isPlay.set(true);
        currentPage.set(page + 1);
    }

    public void stopPlay() {
        // Changes only the bound flag; uc.isPlay is not posted, so the activity does not pause the
        // player.
        isPlay.set(false);
    }

    public UIChangeObservable uc = new UIChangeObservable();


    public class UIChangeObservable {
        public SingleLiveEvent uiRefresh = new SingleLiveEvent();
        public SingleLiveEvent backEvent = new SingleLiveEvent();
        public SingleLiveEvent<Boolean> showLand = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> isPlay = new SingleLiveEvent<>();
        public SingleLiveEvent<Map<String, Object>> share = new SingleLiveEvent<>();
    }


    /**
     * 根据绘本 id，获取绘本的详细信息
     *
     * @param index 绘本 id
     */
    public void requestBookContent(final int index) {
        addSubscribe(model.queryPictureBookDetail(index, 1, 50)
                .compose(RxUtils.schedulersTransformer())             //线程调度
                .compose(RxUtils.exceptionTransformer())                //网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                               @Override
                               public void accept(MyBaseResponse response) throws Exception {
                                   // A missing response or an empty page list changes nothing and
                                   // fires no uiRefresh, so the activity never builds its pager.
                                   if (response != null && response.getPictureList() != null && response.getPictureList().size() > 0) {
                                       bean.set(response.getGallery());
                                       pictureList = response.getPictureList();
                                       totalPage.set(response.getPictureList().size());
                                       shareUrl = response.getShareUrl();
                                       // Fired after every field is set, so the activity reads a
                                       // complete state when it rebuilds.
                                       uc.uiRefresh.call();
                                   }
                               }
                           }
                        , new Consumer<ResponseThrowable>() {
                            @Override
                            public void accept(ResponseThrowable throwable) throws Exception {
                                // A failed request only shows a short toast, and the screen keeps
                                // its earlier state.
                                ToastUtils.showShort(throwable.message);
                            }
                        }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }
                ));
    }

    public BindingCommand backClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.backEvent.call();
        }
    });

    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A user who is not logged in is sent to login and gets no share event.
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("ShareBean", bean.get());
            map.put("ShareUrl", shareUrl);
            uc.share.setValue(map);
        }
    });

    public BindingCommand landToPort = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showPort.set(true);
            showLand.set(false);
            // Posting false makes the activity request portrait; portToLand posts true for
            // landscape in the same way.
            uc.showLand.setValue(false);
        }
    });

    public BindingCommand portToLand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showPort.set(false);
            showLand.set(true);
            uc.showLand.setValue(true);
        }
    });

    public BindingCommand playClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Flips the bound flag and posts the new value, so the activity resumes the player
            // when it becomes true and pauses it when it becomes false.
            if (isPlay.get()) {
                isPlay.set(false);
            } else {
                isPlay.set(true);
            }
            uc.isPlay.setValue(isPlay.get());
        }
    });

}
