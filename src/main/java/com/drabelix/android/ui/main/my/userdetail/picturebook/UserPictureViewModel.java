/*
 * Loads one user's picture books (type 0) or audio recordings (type 1) page by page, 18 items at a
 * time, into an observable list that the bound grid draws with lay_pictruebook_item.
 * onRefreshCommand resets to page 1 and replaces the list when data arrives, while
 * onLoadMoreCommand appends the next page. Each request ends by firing both UI events so the
 * fragment stops its indicators. The fragment must set userId and type before running a command,
 * because both are read when the request is built. listenAudio hands the whole current list to the
 * audio player.
 */
package com.drabelix.android.ui.main.my.userdetail.picturebook;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioFragment;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class UserPictureViewModel extends BaseViewModel<DataRepository> {

    /**
     * Sent with every request; the fragment overwrites it from its arguments.
     */
    public String userId = "";

    /**
     * Selects the request: 0 calls userGallery, 1 calls userVoice, and any other value makes both
     * commands do nothing.
     */
    public int type = 0;

    public ObservableField<String> title = new ObservableField<>();

    /**
     * One-shot events the fragment observes to stop the refresh layout's animations.
     */
    public class UIChangeObservable {
        //下拉刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }

    /**
     * Next page to request, starting at 1 and advanced only after a successful non-empty page; for
     * example, after a refresh loads page 1 it becomes 2, so load-more asks for page 2.
     */
    private int page = 1;
    private int count = 18;
    /**
     * Read when a response arrives to decide between clearing and appending, so it must be set
     * before the request is sent.
     */
    private boolean isRefresh = true;

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Adds and clears on this ObservableArrayList notify the bound grid, so the handlers only need
     * to change the list.
     */
    public ObservableList<PictureBooksItemViewModel> observableList = new ObservableArrayList<>();

    public ItemBinding<PictureBooksItemViewModel> itemBinding =
            ItemBinding.of(BR.viewModel, R.layout.lay_pictruebook_item);

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * The list is not cleared here but only when data arrives, so a refresh that fails or returns
     * nothing keeps the items already shown.
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = true;
            page = 1;
            if (type == 0) {
                userGallery();
            } else if (type == 1) {
                userVoice();
            }
        }
    });

    /**
     * page is not changed here because the previous success handler already moved it past the last
     * loaded page.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = false;
            if (type == 0) {
                userGallery();
            } else if (type == 1) {
                userVoice();
            }
        }
    });


    public UserPictureViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * 回听录音：从所点的一条起播放本列表
     */
    public void listenAudio(PictureBooksItemViewModel item) {
        // Gathers the bean of every item in display order; indexOf then gives the tapped item's
        // position in that same order, for example 2 for the third of five items, or -1 if the
        // item is no longer in the list.
        List<PictureBookBean> beanList = new ArrayList<>();
        for (PictureBooksItemViewModel model : observableList) {
            beanList.add(model.bean.get());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("selectedIndex", observableList.indexOf(item));
        // ArrayList implements Serializable; the cast is needed only because the variable is typed
        // as List.
        bundle.putSerializable("PictureBookBeanList", (Serializable) beanList);
        startContainerActivity(ListenAudioFragment.class.getCanonicalName(), bundle);
    }

    private void userGallery() {
        // Requests the current page of the user's gallery; the raw cast on the error consumer lets
        // a ResponseThrowable consumer be passed where the subscribe signature expects a Throwable
        // consumer.
        addSubscribe(model.userGallery(userId, page, count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PictureBookBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PictureBookBean>> response) throws Exception {
                        // Both indicators are stopped on every response, including one with a
                        // non-zero status.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // A non-zero status or a missing or empty list leaves the list and page
                        // unchanged, so the next load-more asks for the same page again.
                        if (response.getStatus() == 0 && response.getGalleryList() != null && response.getGalleryList().size() > 0) {
                            if (isRefresh) {
                                observableList.clear();
                            }
                            PictureBooksItemViewModel model;
                            for (PictureBookBean bean : response.getGalleryList()) {
                                // Passes 0, the same value as type for the gallery.
                                model = new PictureBooksItemViewModel(UserPictureViewModel.this, bean, 0);
                                observableList.add(model);
                            }
                            page++;
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On failure only the indicators are stopped; page and list stay as they
                        // were, so a retry repeats the same page.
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
     * Same flow as userGallery, but it calls userVoice, reads getVoiceList and passes 1 to each
     * item.
     */
    private void userVoice() {
        addSubscribe(model.userVoice(userId, page, count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PictureBookBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PictureBookBean>> response) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // Same gating as the gallery: only a successful non-empty page changes the
                        // list or advances page.
                        if (response.getStatus() == 0 && response.getVoiceList() != null && response.getVoiceList().size() > 0) {
                            if (isRefresh) {
                                observableList.clear();
                            }
                            PictureBooksItemViewModel model;
                            for (PictureBookBean bean : response.getVoiceList()) {
                                model = new PictureBooksItemViewModel(UserPictureViewModel.this, bean, 1);
                                observableList.add(model);
                            }
                            page++;
                        }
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
}
