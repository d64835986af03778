/*
 * Loads the fans of the user given by UserManager page by page into an observable list, using the
 * row item type from the attention screen. The constructor starts the first query. The refresh and
 * load-more commands set page and isRefresh and then call the same query, whose success handler
 * reads isRefresh to decide whether to clear the list. Every query outcome raises both finish
 * events so the fragment stops its animations.
 */
package com.drabelix.android.ui.main.my.fans;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.FriendBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.my.attention.UserItemViewModel;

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

public class FansViewModel extends BaseViewModel<DataRepository> {

    /**
     * page is the next 1-based page to request and count is the page size; page advances only when
     * a page returns rows.
     */
    private int page = 1;
    private int count = 10;

    private boolean isRefresh = true;
    public ObservableField<String> title = new ObservableField<>("粉丝");
    public FansViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // Page 1 starts loading here with isRefresh already true, so the fragment needs no initial
        // refresh call.
        getFans();

    }
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    //给RecyclerView添加ObservableList
    public ObservableList<UserItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<UserItemViewModel> itemBinding = ItemBinding.of(BR.viewModel,R.layout.lay_attention_useritem);

    //返回点击事件
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resetting page makes the query fetch the first page again; old rows are replaced
            // only if that page has fans.
            page=1;
            isRefresh = true;
            getFans();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // page stays where the last non-empty result left it, so this requests the next unseen
            // page.
            isRefresh = false;
            getFans();
        }
    });

    private void getFans(){
        // The user id is read again on each query, and the subscription is registered through
        // addSubscribe after the thread and error transformers.
        addSubscribe(model.queryUserFans(UserManager.getUserId(),page,count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<FriendBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<FriendBean> > response) throws Exception {
                        // The animations stop before the status check, so a non-zero status ends
                        // them without touching the list or page.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if(response.getStatus() ==0){
                            // Clearing happens only inside this non-empty branch, so a refresh
                            // that returns no fans keeps the previous rows on screen.
                            if(response.getFans()!=null && response.getFans().size()>0){
                                if(isRefresh){
                                    observableList.clear();
                                }
                                for (FriendBean bean:response.getFans()) {
                                    observableList.add(new UserItemViewModel(FansViewModel.this,bean));
                                }
                                // For example, a first query returning 10 fans sets page to 2; an
                                // empty load-more then leaves page at 2 for the next attempt.
                                page++;
                            }

                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable th) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion raises both events again, so after a success each event fires
                        // twice.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }
}
