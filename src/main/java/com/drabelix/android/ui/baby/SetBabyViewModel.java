/*
 * Holds the state of the add/edit baby screen and turns the screen's button commands into edits of
 * that state or into UI events for SetBabyFragment. The bean, birthday, number and offline fields
 * are bound to the layout and seeded by the fragment. An avatar upload through the repository
 * records the returned URL both in avatarUrl and in the bean. On submit, updateBaby checks
 * nickname, birthday and number, builds a parameter map and posts it through the repository; on
 * success it sends a refresh message and closes the screen.
 */
package com.drabelix.android.ui.baby;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.utils.ALiUploadFileUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SetBabyViewModel extends BaseViewModel<DataRepository> {
    /**
     * Created on the first submit and kept afterwards, so keys written by an earlier attempt stay
     * in the map unless they are overwritten.
     */
    private java.util.HashMap<String, String> params;
    /**
     * Either "add" or "upd", as set by the fragment; it is sent as "aoru", and "upd" also makes
     * submit include the bean id.
     */
    public String updateType="add";
    public ObservableField<BabyBean> bean = new ObservableField<>();
    public ObservableField<String> birthday = new ObservableField<>();
    /**
     * Starts false and is flipped by hasOffLineCommand; submit sends "offline" as "1" when true
     * and "2" when false.
     */
    public ObservableField<Boolean> hasOffLine = new ObservableField<>(false);
    public ObservableField<String> babyNumber = new ObservableField<>();
    /**
     * Set only by a successful upload; submit sends it as "avatar" only when it is non-empty.
     */
    private String avatarUrl;
    //设置并监听页面的事件
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Events observed by the fragment; each call() reaches the fragment's observer, which performs
     * the matching UI action.
     */
    public class UIChangeObservable {
        //隐藏软键盘
        public SingleLiveEvent hideKeyboard = new SingleLiveEvent();
        //头像选择
        public SingleLiveEvent headPictureSelected =  new SingleLiveEvent();
        //生日选择
        public SingleLiveEvent datePicker =  new SingleLiveEvent();
    }
    
    public SetBabyViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public void uploadImage (final Context context, final String imagePath) {
        // Of the three callbacks, only success changes any state.
        model.uploadFileToALi(0, imagePath, new ALiUploadFileUtil.UpLoadFileToAliListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String uri) {
                avatarUrl = uri;
                bean.get().setAvatar(avatarUrl);
                // notifyChange is needed because setting the avatar changes the object held inside
                // the field, which ObservableField does not detect by itself; without it, bound
                // views would keep showing the old avatar.
                bean.notifyChange();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
    }

    //返回按钮的点击事件
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand skipCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("skip");
        }
    });
    //上传头像按钮的点击事件
    public BindingCommand headImageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.headPictureSelected.call();
        }
    });
    //宝宝生日的点击事件
    public BindingCommand ageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.hideKeyboard.call();
            uc.datePicker.call();
        }
    });
    //选择性别的点击事件
    public BindingCommand sexManCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.hideKeyboard.call();
            // Sex is coded 1 for this button and 2 for the woman button; submit sends the value as
            // "sex", and notifyChange refreshes the bound views.
            bean.get().setSex(1);
            bean.notifyChange();
        }
    });
    public BindingCommand sexWomanCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.hideKeyboard.call();
            bean.get().setSex(2);
            bean.notifyChange();
        }
    });
    public BindingCommand hasOffLineCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (hasOffLine.get())
                hasOffLine.set(false);
            else
                hasOffLine.set(true);
        }
    });
    //提交按钮的点击
    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            updateBaby();
        }
    });

    /**
     * 网络请求提交宝宝信息
     */
    private void updateBaby() {
        if(params == null){
            params = new HashMap<>();
        }
        params.put("aoru", updateType);
        if(updateType.equals("upd")){
            params.put("id", bean.get().getId() + "");
        }
        // Nickname and birthday are required. A missing one shows a toast and stops before any
        // request, but the keys already put into params stay there.
        if (!TextUtils.isEmpty(bean.get().getBabyNickname())){
            params.put("nick_name", bean.get().getBabyNickname());
        }else{
            ToastUtils.showShort("请输入宝宝昵称");
            return;
        }
        if (!TextUtils.isEmpty(birthday.get())){
            params.put("birthday", birthday.get());
        }else{
            ToastUtils.showShort("请选择宝宝生日");
            return;
        }
        if (!TextUtils.isEmpty(bean.get().getSex() + ""))
            params.put("sex", bean.get().getSex() + "");
        params.put("current", 2 + "");
        if (!TextUtils.isEmpty(avatarUrl))
            params.put("avatar", avatarUrl);
        if (hasOffLine.get()) {
            params.put("offline", "1");
        } else {
            params.put("offline", "2");
        }
        // The number is optional; when present, all whitespace is stripped, and it must be 2 to 7
        // letters, a hyphen and 4 to 6 digits. For example, " ab - 1234 " becomes "ab-1234" and
        // passes, while "a-123" fails and ends the submit with a toast.
        if (!TextUtils.isEmpty(babyNumber.get())){
            String trim = babyNumber.get().trim();
            String reg = "\\s*";
            String number = trim.replaceAll(reg, "");
            String reg2 = "\n";
            String reg3 = "\r";
            number = number.replaceAll(reg2, "");
            number = number.replaceAll(reg3, "");
            Pattern p=Pattern.compile("^[a-zA-Z]{2,7}-\\d{4,6}$");
            Matcher m=p.matcher(number);
            if(!m.matches()){
                ToastUtils.showShort("学号不匹配");
                return;
            }
            params.put("number", number);
        }

        // Thread switching and error conversion come from the two RxUtils transformers, and
        // addSubscribe registers the subscription with the view model.
        addSubscribe(model.updateBabyInfo(params)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) {
                        // On success, sends an empty message under the "token_myviewmodel_refresh"
                        // token and then closes the screen; an error reaches the empty error
                        // consumer, so the screen stays open.
                        Messenger.getDefault().send("", "token_myviewmodel_refresh");
                        finish();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));

    }
}
