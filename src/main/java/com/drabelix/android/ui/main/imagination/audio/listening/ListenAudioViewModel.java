/*
 * Holds the listening screen's state: the selected entry, a like flag, a back command and a
 * one-shot event carrying a fetched entry. requestBookContent loads a book's detail through the
 * repository and, when the response carries a gallery entry, posts it to uc.addAudio, which the
 * fragment observes to append and play it.
 */
package com.drabelix.android.ui.main.imagination.audio.listening;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

public class ListenAudioViewModel extends BaseViewModel<DataRepository> {

    /**
     * Set from the fragment on every track change through selectedAudioBean.
     */
    public ObservableField<PictureBookBean> bean = new ObservableField<>();
    /**
     * Starts false and is not changed in this class.
     */
    public ObservableField<Boolean> isLike = new ObservableField<>(false);

    public ListenAudioViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    public void selectedAudioBean(PictureBookBean audioBean) {
        bean.set(audioBean);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Groups the events the fragment observes; addAudio carries one fetched entry per successful
     * request.
     */
    public class UIChangeObservable {
        //添加音频
        public SingleLiveEvent<PictureBookBean> addAudio = new SingleLiveEvent<>();
    }

    /**
     * Closes the screen through the base view model's finish.
     */
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public void requestBookContent(int id) {
        // The subscription is registered with the base view model through addSubscribe; the
        // schedulers transformer moves the request off the main thread.
        addSubscribe(model.queryPictureBookDetail(id, 1, 50)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse multiData) throws Exception {

                        // A missing response or gallery entry ends the request without notifying
                        // the fragment.
                        if (multiData == null || multiData.getGallery() == null)
                            return;

                        // setValue has to run on the main thread, so it relies on the schedulers
                        // transformer delivering the result there.
                        uc.addAudio.setValue(multiData.getGallery());
                    }
                }, new Consumer<ResponseThrowable>() {
                    // Failures are ignored here, so the fragment's list is left as it was.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }


}
