/*
 * Runs the paged feedback list. The refresh and load-more commands set the page state, then a
 * single request fetches that page from the repository and turns each returned bean into a row
 * view model in the bound list. A refresh resets to page 1 and replaces the rows, while load-more
 * appends to them. After every result, error or completion it fires both finish events so the
 * fragment can stop its spinners. It also gives the layout a back command and a login-gated
 * command that opens the feedback form.
 */
package com.drabelix.android.ui.main.my.feedback;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.FeedbackBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.my.feedback.feedback.FeedbackFragment;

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

public class FeedbackListViewModel extends BaseViewModel<DataRepository> {
    /**
     * Next page to request. It starts at 1, refresh resets it, and it goes up by one only after a
     * response that holds items.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int count = 10;
    /**
     * Tells the response handler whether to clear the rows before adding the new ones.
     */
    private boolean isRefresh = true;
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableList<FeedbackItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row is bound as BR.viewModel in the lay_feedback_item layout.
     */
    public ItemBinding<FeedbackItemViewModel> itemBinding =
            ItemBinding.of(BR.viewModel, R.layout.lay_feedback_item);

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand feedbackCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Signed-out users are sent to login instead of the form. The form opens in a
            // container activity, named by the fragment's canonical class name.
            if (UserManager.isLogin()) {
                startContainerActivity(FeedbackFragment.class.getCanonicalName());
            } else {
                LoginUtils.getInstance().login();
            }
        }
    });
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = true;
            page = 1;
            //加载网络
            getFeedbackList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The page is left as it is, so load-more asks for the page after the last one that
            // returned data; for example, after a refresh loads page 1, page is 2.
            isRefresh = false;
            //加载网络
            getFeedbackList();
        }
    });

    public FeedbackListViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    private void getFeedbackList(){
        // The call passes through the library's scheduler and exception transformers and is
        // registered through addSubscribe.
        addSubscribe(model.queryQuestionList(page, count).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<MyBaseResponse<List<FeedbackBean>>> () {
                    @Override
                    public void accept(MyBaseResponse<List<FeedbackBean>> response) throws Exception {
                        // Spinners are stopped before the status check, so a bad status or an
                        // empty page still ends the animation.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // Only status 0 with a non-empty list changes anything. For example, with
                        // 10 rows and page 2, a load-more that returns an empty list leaves 10
                        // rows and page 2, so the next load-more asks for page 2 again.
                        if(response.getStatus() == 0 && response.getCommonProblem() != null && response.getCommonProblem().size() > 0) {
                            // The clear sits inside the success branch, so a refresh that returns
                            // nothing leaves the old rows on screen.
                            if (isRefresh) {
                                observableList.clear();
                            }
                            for (FeedbackBean bean: response.getCommonProblem()) {
                                FeedbackItemViewModel itemViewModel = new FeedbackItemViewModel(FeedbackListViewModel.this, bean);
                                observableList.add(itemViewModel);
                            }
                            page++;
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors only stop the spinners; the rows and the page stay as they were.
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
     * Holds single-shot events that the fragment observes to end the pull-down refresh and
     * load-more animations.
     */
    public class UIChangeObservable {
        //刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }
}
