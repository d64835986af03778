/*
 * Shows the replies to one comment page by page and lets the user post a reply to it. setData
 * stores the parent comment, loads the first page and registers two messenger listeners: one token
 * keeps the dialog's draft text, the other publishes it. queryCommentDetail asks for child
 * comments by the parent's productions id and id. It replaces the parent with the server's copy
 * when one is returned, appends the replies and moves page forward. addComment posts the draft
 * under the parent's id, then clears the draft and reloads from page 1. The uc events let the
 * fragment stop its refresh animations.
 */
package com.drabelix.android.ui.commentdetail;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.dialog.addcomment.DialogAddComment;
import com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 评论的详情页面
 */
public class CommentDetailViewModel extends BaseViewModel<DataRepository> {
    /**
     * Next reply page to request. It starts at 1 and grows only after a non-empty page.
     */
    private int page = 1;
    /**
     * Number of replies asked for per page.
     */
    private int count = 20;
    /**
     * The parent comment. Its productions id, id and type drive both the reply query and the
     * posting of a reply, so setData must fill it before either runs.
     */
    public ObservableField<CommentBean> commentBean =new ObservableField<>();
    /**
     * The draft is kept between openings of the dialog and handed back to it, so unsent text
     * survives.
     */
    public ObservableField<String> commentContent =new ObservableField<>(); //回复评论的内容
    public UIChangeObservable uc =new UIChangeObservable();
    /**
     * Replies shown under the parent comment, each wrapped in an item view model.
     */
    public ObservableList<ItemCommentChildViewModel> observableList =new ObservableArrayList();
    public ItemBinding<ItemCommentChildViewModel> itemBinding =ItemBinding.of(BR.viewModel, R.layout.lay_information_item_comment_child);

    public BindingCommand onRefreshCommand =new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Going back to page 1 and clearing the list together avoids showing the old replies
            // followed by the first page again.
            page = 1;
            observableList.clear();
            queryCommentDetail();
        }
    });

    public BindingCommand onLoadMoreCommand =new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Requests page as the last non-empty load left it.
            queryCommentDetail();
        }
    });
    public BindingCommand backCommand =new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand addCommentCommand =new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle =new Bundle();
            // Tells the dialog it is writing a reply to a comment.
            bundle.putBoolean("isAddChildComment",true);

            // The draft is passed under commentContent only when it is not null or empty.
            if(!TextUtils.isEmpty(commentContent.get())){
                bundle.putString("commentContent",commentContent.get());
            }
            // The caller is named under the key "from".
            bundle.putString("from","CommentDeatilViewModel");
            // The dialog reports back through the two messenger tokens registered in
            // setMessengerListener.
            startDialogFragment(DialogAddComment.class.getCanonicalName(),bundle);
        }
    });

    public CommentDetailViewModel( Application application,  DataRepository model) {
        super(application, model);
    }

    /**
     * 通过外部传递的 CommentBean 设置初始数据
     * @param commentBean
     */
    public void setData(CommentBean commentBean){
        // A null comment leaves the screen unset: no query runs and no listeners are registered.
        if(commentBean!=null){
            this.commentBean.set(commentBean);
            queryCommentDetail();
            // Listeners are registered only once a parent exists, so a published reply always has
            // a comment to attach to.
            setMessengerListener();
        }
    }

    private void setMessengerListener(){
        Messenger.getDefault().register(this, "token_commentdetailviewmodel_editcomment", true, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                // Empty text is ignored, so an existing draft is not wiped.
                if(!TextUtils.isEmpty(s)){
                    commentContent.set(s);
                }
            }
        }, String.class);
        Messenger.getDefault().register(this, "token_commentdetailviewmodel_pushcomment", true, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                // The text is stored first because addComment reads it from commentContent.
                if(!TextUtils.isEmpty(s)){
                    commentContent.set(s);
                    addComment(); //添加子评论
                }
            }
        }, String.class);
    }

    /**
     * 查询评论详情
     */
    public void queryCommentDetail(){
        // Assumes commentBean holds a value, which setData ensures before its first call.
        addSubscribe(
                model.queryChirldComment(commentBean.get().getProductionsId(),commentBean.get().getId(),page,count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribe(new Consumer<CommentBean>() {
                    @Override
                    public void accept(CommentBean commentBean) throws Exception {
                        // Both events fire on every response, so whichever gesture started the
                        // query ends its animation.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if(commentBean!=null&&commentBean.getParentComment()!=null){
                            // The parent from the response replaces the shown one, keeping the
                            // header in line with the server.
                            CommentDetailViewModel.this.commentBean.set(commentBean.getParentComment());
                        }
                        // page moves forward only when replies arrived; an empty page leaves it,
                        // so the next load-more asks for the same page again.
                        if(commentBean!=null&&commentBean.getCommentList()!=null&&commentBean.getCommentList().size()>0){
                            page++;
                            for (CommentBean bean:commentBean.getCommentList()) {
                                ItemCommentChildViewModel itemCommentChildViewModel =new ItemCommentChildViewModel(CommentDetailViewModel.this,bean);
                                observableList.add(itemCommentChildViewModel);
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                            @Override
                            public void accept(ResponseThrowable e) throws Exception {
                                // The error path and the completion action below both end the two
                                // animations.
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
     * 添加评论
     */
    private void addComment(){
        addSubscribe(model.addComment(commentBean.get().getProductionsId(),
                commentBean.get().getType(),
                commentBean.get().getId(),//parentId
                commentContent.get())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog shows on subscribe and is dismissed in each outcome
                        // below.
                        showDialog();
                    }
                }).subscribe(new Consumer<MyBaseResponse>() {
            @Override
            public void accept(MyBaseResponse t) throws Exception {
                dismissDialog();
                // After a successful post the draft is cleared and the list reloads from page 1 to
                // include the new reply. On error the draft is kept.
                commentContent.set("");
                onRefreshCommand.execute();
            }
        },(Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable e) throws Exception {
                dismissDialog();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                dismissDialog();
            }
        }));
    }
    /**
     * Holds the one-shot events the fragment observes to stop its refresh layout.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing =new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore =new SingleLiveEvent();
    }
}
