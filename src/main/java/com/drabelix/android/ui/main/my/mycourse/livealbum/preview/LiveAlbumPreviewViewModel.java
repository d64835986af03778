/*
 * Holds the state of the live-course preview screen: the course id and teacher set by the
 * fragment, plus the fetched preview and its start time as display text. queryLivePreview loads
 * the preview from the repository, and its success handler fills the observable fields the layout
 * binds to. The back command closes the screen.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum.preview;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.LiveRoompreGetOne;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.data.DataRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

public class LiveAlbumPreviewViewModel extends BaseViewModel<DataRepository> {
    public int courseId=-1;
    public ObservableField<LiveRoompreGetOne> bean = new ObservableField<>();
    public ObservableField<UserBean> teacherBean=new ObservableField<>();
    /**
     * Filled only on a successful, non-null response, as year-month-day followed by hours and
     * minutes.
     */
    public ObservableField<String> liveStarTime=new ObservableField<>();

    public LiveAlbumPreviewViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    public void queryLivePreview(){
        // The subscription is handed to the base view model; the schedulers transformer sets the
        // threads for the request and its result, and the exception transformer delivers failures
        // as ResponseThrowable to the error consumer below.
        addSubscribe(model.queryLivePreview(courseId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<LiveRoompreGetOne>() {
                    @Override
                    public void accept(LiveRoompreGetOne bean) throws Exception {
                        // A null body leaves every field unchanged, so any earlier preview stays
                        // on screen.
                        if (bean==null)
                            return;
                        LiveAlbumPreviewViewModel.this.bean.set(bean);
                        // A new formatter is created on each success; without an explicit locale
                        // or zone, it uses the device defaults and 24-hour time.
                        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String time = simpleDateFormat.format(bean.getRoompre().getPreTime());
                        liveStarTime.set(time);
                    }
                }, new Consumer<ResponseThrowable>() {
                    // Errors are ignored here, so bean and liveStarTime keep their previous
                    // values.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }));
    }

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });
}
