/*
 * Backs the edit-profile screen. It exposes avatar, nickname, introduction, phone-binding label
 * and email as bindable fields, and turns taps into UI events or navigation. Profile data flows
 * from queryUserAllInfo into infoBean and then into setData, while phone binding is fetched again
 * on every resume. A new avatar is uploaded through uploadImage, shown at once with a timestamp
 * query, then saved through editUser; the save's reply either supplies the stored avatar or
 * triggers a delayed full requery. The progress dialog opened by uploadImage is closed on each
 * failure branch or by editUser's callbacks.
 */
package com.drabelix.android.ui.main.my.userdetail.edituser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.bean.UserAllInfoBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.my.userdetail.bindingphone.BindingPhoneFragment;
import com.drabelix.android.ui.main.my.userdetail.removeaccount.RemoveAccountActivity;
import com.drabelix.android.utils.ALiUploadFileUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class EditUserInfoViewModel extends BaseViewModel<DataRepository>  {
    /**
     * Last user record returned by queryUserAllInfo. setData reads it without a null check, so it
     * must be assigned before setData runs.
     */
    UserBean infoBean = null ;
    //用户头像URL
    public ObservableField<String> avatar = new ObservableField<>();
    //   用户昵称
    public ObservableField<String> nickName = new ObservableField<>();
    //   用户简介
    public ObservableField<String> introduction = new ObservableField<>();
    //  手机号码 是否绑定
    public ObservableField<String> phoneNumber = new ObservableField<>();

    //邮箱
    public ObservableField<String> email = new ObservableField<>();


    public EditUserInfoViewModel(Application application,
                                 DataRepository repository) {
        super(application, repository);
    }

    /**
     * UI事件观察者
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * 封装一个界面发生改变的观察者
     */
    public class UIChangeObservable {
        /**
         * Payload-less events fired by the binding commands below; the view observes them to react
         * to taps on the avatar, nickname, introduction and email rows.
         */
        public SingleLiveEvent selectedPic = new SingleLiveEvent();
        public SingleLiveEvent editNickName = new SingleLiveEvent<>();
        public SingleLiveEvent editIntroduction = new SingleLiveEvent<>();
        public SingleLiveEvent editEmial = new SingleLiveEvent<>();

    }
    /**
     * Only raises uc.selectedPic; no state in this view model changes on the tap itself.
     */
    public BindingCommand avatarCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.selectedPic.call();
        }

    });

    public BindingCommand nickNameCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.editNickName.call();
        }
    });

    public BindingCommand introductionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.editIntroduction.call();
        }
    });

    /**
     * Phone binding gets its own screen instead of an event. The fragment is opened inside a
     * container activity, and onResume refreshes the label when the user comes back.
     */
    public BindingCommand phoneNumberCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(BindingPhoneFragment.class.getCanonicalName());
        }
    });

    public BindingCommand emailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.editEmial.call();
        }
    });

    /**
     * Account removal is handed off entirely to RemoveAccountActivity; this view model keeps no
     * state for it.
     */
    public BindingCommand  removeAccount = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(RemoveAccountActivity.class);
        }
    });


    /**
     * Runs on every resume, not just the first, so the phone label reflects a binding made on the
     * phone screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        //  请求手机号码 绑定情况
        queryUserHaving();
    }

    /**
     * 请求当前用户 手机号码 绑定情况
     */
    public void queryUserHaving() {
        addSubscribe(model.queryUserHaving()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(disposable -> {
                }).subscribe(new Consumer<MyBaseResponse>() {
            @Override
            public void accept(MyBaseResponse response) throws Exception {
                    // Status 0 means success. Flag 0 shows the "not bound" label, and flag 1 shows
                    // the mobile number, or a "number empty" label when it is blank. Any other
                    // flag or status leaves the previous text untouched.
                    if(response != null && response.getStatus() == 0){
                        if (response.getFlag() == 0) {
                            phoneNumber.set("未绑定");
                        }else if (response.getFlag() == 1) {
                            if (!TextUtils.isEmpty(response.getMobile())) {
                                phoneNumber.set(response.getMobile());
                            }else {
                                phoneNumber.set("号码为空");
                            }
                        }
                    }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only a ResponseThrowable carries a message to show; any other error is dropped
                // without feedback.
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showShort(((ResponseThrowable) throwable).message);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        }));
    }

    /**
     *
     * 请求用户个人资料
     */
    public void queryUserAllInfo() {
        // Fetches the full profile for the logged-in user id. On status 0 with a user present, it
        // caches the user in infoBean and refreshes the bound fields through setData; otherwise
        // the fields stay as they were.
        addSubscribe(model.queryUserAllInfo(UserManager.getUserId())
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(disposable -> {
                }).subscribe(new Consumer<UserAllInfoBean>() {
            @Override
            public void accept(UserAllInfoBean userAllInfo) throws Exception {
                if(userAllInfo != null && userAllInfo.getStatus() == 0){
                    if (userAllInfo.getUser() != null) {
                        infoBean = userAllInfo.getUser();
                        setData();
                    }
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showShort(((ResponseThrowable) throwable).message);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        }));
    }

    //设置界面显示数据
    void setData(){
        // Avatar sizes are tried largest first: big, then mid, then small. The first non-empty one
        // wins, and if all three are empty the avatar field is not touched.
        String avatarUrl = null;
        
        // Try to get avatar from available sources with fallback order
        if (!TextUtils.isEmpty(infoBean.getAvatarBig())) {
            avatarUrl = infoBean.getAvatarBig();
        } else if (!TextUtils.isEmpty(infoBean.getAvatarMid())) {
            avatarUrl = infoBean.getAvatarMid();
        } else if (!TextUtils.isEmpty(infoBean.getAvatarSmall())) {
            avatarUrl = infoBean.getAvatarSmall();
        }
        
        // Process URL if we have one
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (!avatarUrl.startsWith("http://") && !avatarUrl.startsWith("https://")) {
                avatarUrl = "http://avatars.oss-storage-server.example/" + avatarUrl;
            }
            
            // Only update if the URL without query parameters has changed
            String currentUrl = avatar.get();
            // Compares only the part before the first '?' and then the first '&', so the timestamp
            // added earlier is ignored. For example, a current value of "a/b.jpg?t=123" and a new
            // "a/b.jpg" both reduce to "a/b.jpg", so no update happens and the image is not
            // reloaded on every query.
            boolean shouldUpdate = TextUtils.isEmpty(currentUrl) || 
                                   !currentUrl.split("\\?")[0].split("&")[0].equals(avatarUrl.split("\\?")[0].split("&")[0]);
            
            if (shouldUpdate) {
                // Add cache-busting parameter to ensure we get fresh data
                String cacheBuster = avatarUrl.contains("?") ? "&t=" + System.currentTimeMillis() : "?t=" + System.currentTimeMillis();
                String finalUrl = avatarUrl + cacheBuster;
                avatar.set(finalUrl);
                Log.d("EditUserInfoViewModel", "setData: Avatar set to " + finalUrl);
            } else {
                Log.d("EditUserInfoViewModel", "setData: Avatar URL unchanged, keeping timestamped version");
            }
        } else {
            Log.d("EditUserInfoViewModel", "setData: Avatar URL is empty");
        }
        
        // A blank nickname or introduction does not clear the field; the value shown earlier stays
        // on screen.
        if(!TextUtils.isEmpty(infoBean.getNickName())){
            nickName.set(infoBean.getNickName());
        }

        if(!TextUtils.isEmpty(infoBean.getIntroduction())){
            introduction.set(infoBean.getIntroduction());
        }
    }

    //上传阿里头像
    public void uploadImage(Context context, String path) {
        // The dialog opened here is not closed in this method. handleUploadFailure, the early
        // exits of handleUploadSuccess, or editUser's callbacks close it.
        showDialog();
        ALiUploadFileUtil uploadFileUtil = new ALiUploadFileUtil(context, 0, path);
        uploadFileUtil.putObjectRequest(new ALiUploadFileUtil.UpLoadFileToAliListener() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; no bound field reflects it.
                Log.i("ALiUploadFile", "totalSize = " + totalSize + " / currentSize = " + currentSize);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, final String filePath) {
                // Ensure we're on the main thread for UI updates
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    handleUploadSuccess(filePath);
                } else {
                    // Post to main thread if we're not already there
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handleUploadSuccess(filePath);
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                // Ensure we're on the main thread for UI updates
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    handleUploadFailure(clientExcepion, serviceException);
                } else {
                    // Post to main thread if we're not already there
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handleUploadFailure(clientExcepion, serviceException);
                        }
                    });
                }
            }
        });
    }
    
    private void handleUploadSuccess(String filePath) {
        Log.i("ALiUploadFile", " upload file to ALi is success,  filePath=" + filePath);
        
        // Validate the file path
        if (TextUtils.isEmpty(filePath)) {
            dismissDialog();
            ToastUtils.showShort("头像上传失败，请重试");
            return;
        }
        
        // Ensure the file path is a valid URL
        if (!filePath.startsWith("http://") && !filePath.startsWith("https://")) {
            dismissDialog();
            ToastUtils.showShort("头像上传失败，请重试");
            return;
        }
        
        // Update the avatar immediately for instant UI feedback
        // Add cache busting parameter to ensure the image is refreshed even if the URL is the same
        String cacheBuster = filePath.contains("?") ? "&t=" + System.currentTimeMillis() : "?t=" + System.currentTimeMillis();
        String updatedUrl = filePath + cacheBuster;
        avatar.set(updatedUrl);
        Log.d("EditUserInfoViewModel", "Avatar updated locally: " + updatedUrl);
        
        try {
            // Extract the relative path from the full URL
            // Assuming the URL format is: http://avatars.oss-storage-server.example/path/to/file.jpg
            int baseUrlLength = "http://avatars.oss-storage-server.example/".length();
            String avatarPath = filePath.substring(baseUrlLength);
            
            // Update user info with new avatar path
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("avatar", avatarPath);
            // From here editUser continues the flow and is responsible for closing the dialog.
            editUser(map);
        } catch (Exception e) {
            dismissDialog();
            Log.e("EditUserInfoViewModel", "Error parsing avatar path", e);
            ToastUtils.showShort("头像上传失败，请重试");
        }
    }
    
    private void handleUploadFailure(ClientException clientExcepion, ServiceException serviceException) {
        // Dismiss dialog first
        dismissDialog();
        
        // Log error details
        Log.e("ALiUploadFile", " upload file to ALi failed", serviceException);
        
        // The toast text reads "avatar upload failed", followed by the client message if there is
        // one, else the service error code. If both exceptions are null, only the base text is
        // shown.
        String errorMessage = "头像上传失败";
        if (clientExcepion != null) {
            errorMessage += ": " + clientExcepion.getMessage();
        } else if (serviceException != null) {
            errorMessage += ": " + serviceException.getErrorCode();
        }
        
        ToastUtils.showShort(errorMessage);
    }


    /**
     * Sends the given key/value map to the server unchanged. The avatar flow passes "avatar", but
     * any profile field can be saved the same way.
     */
    public void editUser(HashMap<String, String> map) {
        addSubscribe(model.editUserInfo(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new Consumer<MyBaseResponse<UserBean>>() {
            @Override
            public void accept(MyBaseResponse<UserBean> response) throws Exception {
                // Always dismiss dialog first
                dismissDialog();
                
                // On status 0, the local avatar is refreshed from the returned user if possible, a
                // success toast is shown, and a refresh is broadcast. Any other status shows a
                // retry toast only.
                if(response != null && response.getStatus() == 0){
                    // Update local avatar from response if available
                    if (response.getData() != null) {
                        UserBean updatedUser = response.getData();
                        // Update avatar from response - get the first available
                        String avatarFromResponse = null;
                        // Uses the same big, mid, small priority as setData, so both paths pick
                        // the same image size.
                        if (!TextUtils.isEmpty(updatedUser.getAvatarBig())) {
                            avatarFromResponse = updatedUser.getAvatarBig();
                        } else if (!TextUtils.isEmpty(updatedUser.getAvatarMid())) {
                            avatarFromResponse = updatedUser.getAvatarMid();
                        } else if (!TextUtils.isEmpty(updatedUser.getAvatarSmall())) {
                            avatarFromResponse = updatedUser.getAvatarSmall();
                        }
                        
                        if (!TextUtils.isEmpty(avatarFromResponse)) {
                            // Ensure full URL
                            if (!avatarFromResponse.startsWith("http://") && !avatarFromResponse.startsWith("https://")) {
                                // Makes a relative key absolute, as setData does, before the
                                // timestamp is added.
                                avatarFromResponse = "http://avatars.oss-storage-server.example/" + avatarFromResponse;
                            }
                            // Add cache busting
                            String cacheBuster = avatarFromResponse.contains("?") ? "&t=" + System.currentTimeMillis() : "?t=" + System.currentTimeMillis();
                            String finalAvatar = avatarFromResponse + cacheBuster;
                            avatar.set(finalAvatar);
                            Log.d("EditUserInfoViewModel", "Avatar updated from editUser response: " + finalAvatar);
                        } else {
                            // If no avatar in response, delay then query full user info
                            delayQueryUserAllInfo();
                        }
                    } else {
                        // If no data in response, delay then query full user info
                        delayQueryUserAllInfo();
                    }
                    ToastUtils.showShort("修改成功");
                    // Sends an empty payload under this token, so anything registered for it, such
                    // as the profile summary, reloads.
                    Messenger.getDefault().send("", "token_myviewmodel_refresh");
                } else {
                    ToastUtils.showShort("修改失败，请重试");
                }
            }
        },
                        (Consumer) new Consumer<ResponseThrowable>() {
                            @Override
                            public void accept(ResponseThrowable throwable) throws Exception {
                                // Dismiss dialog on error
                                dismissDialog();
                                Log.e("EditUserInfoViewModel", "editUser failed", throwable);
                                // Falls back to a generic "modify failed, please retry" text when
                                // the throwable has no message.
                                String errorMsg = throwable.message != null ? throwable.message : "修改失败，请重试";
                                ToastUtils.showShort(errorMsg);
                            }
                        },
                        new Action() {
                            // Also closes the dialog when the stream completes, on top of the
                            // close already done in onNext.
                            @Override
                            public void run() throws Exception {
                                // Dismiss dialog on completion
                                dismissDialog();
                            }
                        }));
    }
    
    /**
     * Waits 500 ms on the main looper, then runs queryUserAllInfo. Its setData call keeps the
     * current timestamped avatar when only the query part differs.
     */
    private void delayQueryUserAllInfo() {
        // Query the full user info again after a short delay
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                EditUserInfoViewModel.this.queryUserAllInfo();
            }
        }, 500);
    }

}
