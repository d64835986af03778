/*
 * Holds the push-recommendation setting for the settings screen and syncs it with the server. It
 * calls ApiService directly through RetrofitClient rather than through the DataRepository passed
 * in. getPushState reads the stored flag and setPushState writes a new one. Both map the "Y"/"N"
 * string onto the boolean switchPushState, which the fragment reads when the switch is tapped.
 */
package com.drabelix.android.ui.main.my.permission;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.SwitchPushBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * 权限管理
 */
public class PermissionViewModel extends BaseViewModel<DataRepository> {

    /**
     * Starts false, so the setting counts as off until getPushState receives a usable answer.
     */
    public ObservableField<Boolean> switchPushState = new ObservableField<>(false);

    //返回按钮点击
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public PermissionViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * 获取用户推送开关状态
     */
    public void getPushState(){
        // Runs with no loading dialog, and an error leaves switchPushState as it was because the
        // error handler does nothing.
        RetrofitClient.getInstance().create(ApiService.class)
                .switchPushState()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<SwitchPushBean>>() {
                    @Override
                    public void accept(MyBaseResponse<SwitchPushBean> response) throws Exception {
                    // A missing settings object or empty flag leaves the state untouched; any
                    // value other than "Y", such as "N", means off.
                    if (response.getUserSettingInfo()!=null&&!TextUtils.isEmpty(response.getUserSettingInfo().getIsRecommend())){
                        if (response.getUserSettingInfo().getIsRecommend().equals("Y")){
                            switchPushState.set(true);
                        }else {
                            switchPushState.set(false);
                        }
                    }

                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // The cast to a raw Consumer lets a ResponseThrowable-typed handler stand in
                    // for the Throwable handler that subscribe expects.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * 设置用户推送开关状态
     */
    public void setPushState(String state){
        RetrofitClient.getInstance().create(ApiService.class)
                .switchPush(state)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opened here is closed only in the error or completion
                        // callback, not in the success callback.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        // Only status 0 changes the state, and it uses the value that was sent,
                        // not one read back: "Y" gives true, anything else false. For example,
                        // setPushState("N") with status 0 sets switchPushState to false.
                        if (response.getStatus()==0){
                            if (state.equals("Y")){
                                switchPushState.set(true);
                            }else {
                                switchPushState.set(false);
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                });
    }
}
