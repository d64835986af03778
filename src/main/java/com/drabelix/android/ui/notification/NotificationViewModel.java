/*
 * Backs the message centre. bean holds the unread counts that the layout binds to. Four commands
 * close the page or open the comment, praise and reminder lists, each passing the list fragment's
 * canonical class name to startContainerActivity. Counts are fetched in onResume rather than in
 * the constructor, so they are requested again every time the page becomes visible.
 */
package com.drabelix.android.ui.notification;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.MessageCountBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.notification.comment.NoticeCommentFragment;
import com.drabelix.android.ui.notification.praise.NoticePraiseFragment;
import com.drabelix.android.ui.notification.remind.NoticeRemindFragment;

import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * 消息中心：评论、点赞、学习提醒三类消息的未读数，点击进入各自的列表。
 */
public class NotificationViewModel extends BaseViewModel<DataRepository> {
    //未读消息数
    public ObservableField<MessageCountBean> bean = new ObservableField<>();

    public NotificationViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Closes the screen that hosts this view model.
     */
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //评论
    public BindingCommand commentCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the comment-message list, whose view model marks that type as read as soon as
            // it is created.
            startContainerActivity(NoticeCommentFragment.class.getCanonicalName());
        }
    });

    //点赞
    public BindingCommand praiseCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the praise-message list, which likewise marks its type as read when created.
            startContainerActivity(NoticePraiseFragment.class.getCanonicalName());
        }
    });

    //学习提醒
    public BindingCommand remindCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the learning-reminder list in a container activity.
            startContainerActivity(NoticeRemindFragment.class.getCanonicalName());
        }
    });

    /**
     * 每次回到消息中心都重新查询未读数（看过的列表已标记为已读）。
     */
    @Override
    public void onResume() {
        super.onResume();
        queryMsgCount();
    }

    public void queryMsgCount() {
        // A result replaces bean as a whole, so the layout rebinds every count at once. A failed
        // request changes nothing, and bean keeps its previous value.
        addSubscribe(model.queryMsgCount()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MessageCountBean>() {
                    @Override
                    public void accept(MessageCountBean messageCountBean) throws Exception {
                        bean.set(messageCountBean);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }));
    }
}
