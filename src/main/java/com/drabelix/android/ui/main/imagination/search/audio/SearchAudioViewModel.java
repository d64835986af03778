/*
 * Runs a paged audio search for searchKey. The page, count and isRefresh fields are shared between
 * the refresh and load-more commands and the response handler. Refresh starts again from page 1,
 * while load-more asks for the current page and appends. Each successful non-empty page adds rows
 * and advances page. showNullData shows the empty view whenever the list is empty after a
 * response.
 */
package com.drabelix.android.ui.main.imagination.search.audio;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 搜索页音频列表fragment viewModel
 */

public class SearchAudioViewModel extends BaseViewModel<DataRepository> {
    /**
     * The next page to request. It starts at 1, is reset by refresh and goes up only after a
     * successful non-empty page.
     */
    private int page=1;
    /**
     * Page size sent with each request.
     */
    private int count=20;
    /**
     * Tells the response handler whether to clear the rows before adding the new page.
     */
    private boolean isRefresh=true;
    /**
     * 搜索的关键词
     */
    public String searchKey="";

    //标志位--控制是否显示空白界面
    public ObservableField<Integer> showNullData=new ObservableField<>(View.GONE);

    public SearchAudioViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //刷新完成
        public SingleLiveEvent finishRefreshing=new SingleLiveEvent();
        //加载更多完成
        public SingleLiveEvent finishLoadmore=new SingleLiveEvent();
    }

    //绑定列表
    public ObservableList<SearchAudioItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<SearchAudioItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_search_audio_item);

    //刷新监听
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // For example, after two loaded pages page is 3. Refresh sets it back to 1 so the
            // search starts over.
            page=1;
            isRefresh=true;
            searchAudio();
        }
    });
    //加载更多监听
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Keeps page as it is, so the next unread page is requested and appended.
            isRefresh=false;
            searchAudio();
        }
    });

    public void onItemClick(SearchAudioItemViewModel viewModel){
        // The index is found in observableList and listPB is built in the same order, so the index
        // points at the same item in the passed list.
        int index=observableList.indexOf(viewModel);
        List<PictureBookBean> listPB=new ArrayList<>();
        Iterator<SearchAudioItemViewModel> iterator=observableList.iterator();
        while (iterator.hasNext()){
            listPB.add(iterator.next().bean.get());
        }
        Bundle bundle=new Bundle();
        bundle.putInt("selectedIndex",index);
        // Sends the whole result list plus the tapped position, so the listening screen can move
        // between all found items.
        bundle.putSerializable("PictureBookBeanList", (Serializable) listPB);
        startContainerActivity(ListenAudioFragment.class.getCanonicalName(),bundle);
    }

    public void searchAudio(){
        // Sends the current keyword, page and count through the RxUtils transformers. addSubscribe
        // registers the subscription with the view model.
        addSubscribe(model.searchAudio(searchKey,page,count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PictureBookBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PictureBookBean>> listMyBaseResponse) throws Exception {
                        // Both events are fired on every response, whether the request was a
                        // refresh or a load-more.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // Needs status 0 and a non-empty list; otherwise the rows and page stay
                        // unchanged. For example, a load-more that returns nothing keeps page
                        // where it was.
                        if(listMyBaseResponse.getStatus()==0 && listMyBaseResponse.getGalleryList()!=null && listMyBaseResponse.getGalleryList().size()>0){
                            if(isRefresh){
                                // Only a refresh clears, so page 1 replaces the old rows and later
                                // pages append.
                                observableList.clear();
                            }
                            for(PictureBookBean eB:listMyBaseResponse.getGalleryList()){
                                observableList.add(new SearchAudioItemViewModel(SearchAudioViewModel.this,eB));
                            }
                            page++;
                        }
                        // Uses the list as a whole, not this response. If the fragment cleared the
                        // list and this search found nothing, the empty view shows.
                        if(observableList!=null && observableList.size()>0){
                            showNullData.set(View.GONE);
                        }else{
                            showNullData.set(View.VISIBLE);
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // On error only the animations stop; rows, page and the empty-view flag keep
                    // their values.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion fires the finish events too, so both animations end however
                        // the request finishes.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }
}
