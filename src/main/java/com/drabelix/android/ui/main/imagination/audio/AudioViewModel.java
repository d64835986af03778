/*
 * Loads pages of audio items from the repository and exposes them as a bound list of
 * PictureBooksItemViewModel rows. Refresh resets to page 1 and makes the next successful response
 * replace the list; load more keeps the page and appends. Both commands go through
 * requestPictrueBooks, whose callbacks tell the fragment to stop both indicators. listenAudio
 * packages the whole current list with the chosen index and opens ListenAudioFragment in a
 * container activity.
 */
package com.drabelix.android.ui.main.imagination.audio;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioFragment;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBooksAdapter;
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

public class AudioViewModel extends BaseViewModel<DataRepository> {
    /**
     * Next page to request, starting at 1 and advanced only after a successful, non-empty
     * response.
     */
    private int page = 1;
    private int count = 30;
    /**
     * Set by whichever command ran last and read when the response arrives, to decide between
     * replacing and appending.
     */
    private boolean isRefresh = true;
    public UIChangeObservable uc = new UIChangeObservable();
    public class UIChangeObservable {
        //请求刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //请求加载更多完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();

    }
    //给RecyclerView添加ObservableList
    public ObservableList<PictureBooksItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加数据源监听
    public PictureBooksAdapter<PictureBooksItemViewModel> adapter = new PictureBooksAdapter<>();
    //item的布局
    public ItemBinding<PictureBooksItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_audio_item);
    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = true;
            page = 1;
            requestPictrueBooks();
        }
    });
    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = false;
            requestPictrueBooks();
        }
    });
    public AudioViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }
    //去听书
    public void listenAudio(PictureBooksItemViewModel bookBean) {
        // Position of the tapped row in the current list; a row no longer in the list gives -1.
        int index = observableList.indexOf(bookBean);
        // Copies the beans in display order, so the index passed below points at the tapped book
        // within this list.
        List<PictureBookBean> list = new ArrayList<>();
        for (PictureBooksItemViewModel item: observableList) {
            list.add(item.bean.get());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("selectedIndex", index);
        // An ArrayList is Serializable, which lets the whole list travel in the Bundle.
        bundle.putSerializable("PictureBookBeanList", (Serializable) list);
        startContainerActivity(ListenAudioFragment.class.getCanonicalName(), bundle);
    }
    private void requestPictrueBooks() {
        // Sends page and count with fixed remaining arguments; addSubscribe hands the subscription
        // to the base view model, and the two transformers move the work off the main thread and
        // convert network errors.
        addSubscribe(model.queryAudios(page, count, 1,0, 0)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable dis) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PictureBookBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PictureBookBean>> response) throws Exception {
                        // Both indicators are stopped whichever command started the request.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // Only status 0 with a non-empty list changes anything. An empty last page
                        // leaves page unchanged, so another load more asks for the same page
                        // again, and an empty refresh keeps the old rows.
                        if (response.getStatus() == 0 && response.getGalleryList() != null && response.getGalleryList().size() > 0) {
                            // Clearing happens only on success, so a failed refresh still shows
                            // the previous rows.
                            if (isRefresh) { observableList.clear(); }
                            for (PictureBookBean bean : response.getGalleryList()) {
                                PictureBooksItemViewModel viewModel = new PictureBooksItemViewModel(AudioViewModel.this, bean);
                                //双向绑定动态添加Item
                                observableList.add(viewModel);
                            }
                            // Refresh loads page 1 and leaves page at 2; each load more then
                            // fetches 2, 3 and so on.
                            page++;
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors only stop the indicators; list, page and isRefresh stay as they
                        // were.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {//请求完成
                        // On normal completion the events fire again, after the success callback
                        // has already fired them once.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }
}
