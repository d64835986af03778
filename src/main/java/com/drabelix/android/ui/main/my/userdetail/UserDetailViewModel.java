/*
 * Backs a user profile screen: queryUserAllInfo fetches one UserAllInfoBean for userId from
 * DataRepository, keeps it in infoBean, and setData copies it into observable fields and four item
 * lists that the layout binds through ItemBinding. The binding commands read infoBean or userBean
 * to open follow-up screens with Bundle arguments, and userRelation toggles whether the signed-in
 * user follows the viewed user. userId must be assigned before queryUserAllInfo runs, because both
 * the request and the own-profile checks use it. The messenger listener registered in the
 * constructor re-runs the query whenever the refresh token is sent.
 */
package com.drabelix.android.ui.main.my.userdetail;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.bean.UserAllInfoBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.dialog.DialogShowImage;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioFragment;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBooksAdapter;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel;
import com.drabelix.android.ui.main.my.userdetail.edituser.EditUserInfoFragment;
import com.drabelix.android.ui.main.my.userdetail.picturebook.UserPictureFragment;
import com.drabelix.android.ui.main.my.userdetail.production.UserProductionFragment;
import com.drabelix.android.ui.main.my.userdetail.productionclient.UserProductionClientFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class UserDetailViewModel extends BaseViewModel<DataRepository> {
    /**
     * Id of the profile being shown; it is compared with UserManager.getUserId() to choose between
     * the own-profile path (edit screen) and the other-user path (follow toggle).
     */
    public String userId;
    public ObservableField<UserBean> userBean=new ObservableField<>();
    /**
     * Label of the edit/follow button. setData and userRelation overwrite it; it keeps its current
     * value when the response has no user, or when another user's attention flag is neither 0 nor
     * 1.
     */
    public ObservableField<String> buttonText=new ObservableField<>("编辑");
    public ObservableField<Integer> pictureCount=new ObservableField<>();
    public ObservableField<Integer> voiceCount=new ObservableField<>();
    public ObservableField<Integer> productionCount=new ObservableField<>();
    public ObservableField<Integer> productionClientCount=new ObservableField<>();
    /**
     * Last response whose status was 0; null until the first such response arrives. setData, the
     * navigation commands and userRelation all read it, and userRelation changes its attention
     * flag in place.
     */
    public UserAllInfoBean infoBean;
    /**
     * Gallery items, built with type 0 in setData.
     */
    public ObservableList<PictureBooksItemViewModel> observablePictureList=new ObservableArrayList<>();
    public PictureBooksAdapter<PictureBooksItemViewModel> adapterPicture=new PictureBooksAdapter<>();
    public ItemBinding<PictureBooksItemViewModel> itemPictureBinding=ItemBinding.of(BR.viewModel, R.layout.lay_pictruebook_item);

    /**
     * Recording items, built with type 1; listenAudio uses positions in this list as the selected
     * index.
     */
    public ObservableList<PictureBooksItemViewModel> observableVoiceList=new ObservableArrayList<>();
    public PictureBooksAdapter<PictureBooksItemViewModel> adapterVoice=new PictureBooksAdapter<>();
    public ItemBinding<PictureBooksItemViewModel> itemVoiceBinding=ItemBinding.of(BR.viewModel, R.layout.lay_pictruebook_item);

    /**
     * Items built from the response's production client list, one per entry.
     */
    public ObservableList<ProductionClientItemViewModel> observableProductionClientList=new ObservableArrayList<>();
    public ItemBinding<ProductionClientItemViewModel> itemProductionClientBinding=ItemBinding.of(BR.viewModel, R.layout.lay_userdetail_productionclient_item);
    /**
     * Items built from the response's production list, one per entry.
     */
    public ObservableList<ProductionItemViewModel> observableProductionList=new ObservableArrayList<>();
    public ItemBinding<ProductionItemViewModel> itemProductionBinding=ItemBinding.of(BR.viewModel, R.layout.lay_userdetail_production_item);

    public UserDetailViewModel(Application application, DataRepository repository) {
        super(application, repository);
        // Registering here ties refresh messages to this instance from construction on, so another
        // screen can ask it to reload without holding a reference to it.
        registerMessengerListener();
    }

    private void registerMessengerListener() {
        Messenger.getDefault().register(this, "token_myviewmodel_refresh", true, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                // Reloads with whatever userId is current when the message arrives.
                queryUserAllInfo();
            }
        }, String.class);
    }
    /**
     * Called only from the success path of queryUserAllInfo, after infoBean has been replaced, so
     * infoBean is non-null here.
     */
    private void setData(){
        // A missing user skips the profile and button update, but the counts and lists below are
        // still applied.
        if (infoBean.getUser()!=null){
            userBean.set(infoBean.getUser());
            if (UserManager.getUserId().equals(userId)){
                buttonText.set("编 辑");
            }else{
                // For another user's profile, attention 0 shows the follow label and 1 shows the
                // followed label; any other value leaves the label as it was.
                if (infoBean.getAttention()==0){
                    buttonText.set("关 注");
                }else if (infoBean.getAttention()==1){
                    buttonText.set("已关注");
                }
            }
        }
        // Counts are set from the response even when the matching list below is empty.
        pictureCount.set(infoBean.getGalleryCount());
        voiceCount.set(infoBean.getVoiceCount());
        productionCount.set(infoBean.getCountProductionList());
        productionClientCount.set(infoBean.getCountProductionClient());
        // Each list is cleared and rebuilt only when the response carries a non-empty list; a null
        // or empty list leaves the items from the previous load on screen.
        if (infoBean.getProductionList()!=null&&infoBean.getProductionList().size()>0){
            observableProductionList.clear();
            for (UserAllInfoBean.ProductionListBean listBean:infoBean.getProductionList()){
                ProductionItemViewModel item = new ProductionItemViewModel(this, listBean);
                observableProductionList.add(item);
            }
        }
        if (infoBean.getProductionClientList()!=null&&infoBean.getProductionClientList().size()>0){
            observableProductionClientList.clear();
            for (UserAllInfoBean.ProductionClientListBean listBean:infoBean.getProductionClientList()){
                ProductionClientItemViewModel item = new ProductionClientItemViewModel(this, listBean);
                observableProductionClientList.add(item);
            }
        }
        if (infoBean.getGalleryList()!=null&&infoBean.getGalleryList().size()>0){
            observablePictureList.clear();
            for (PictureBookBean pictureBookBean:infoBean.getGalleryList()){
                // The third argument 0 marks a gallery item, the same value userGalleryCommand
                // sends as "type" to UserPictureFragment.
                PictureBooksItemViewModel item = new PictureBooksItemViewModel(this, pictureBookBean,0);
                observablePictureList.add(item);
            }
        }
        if (infoBean.getVoiceList()!=null&&infoBean.getVoiceList().size()>0){
            observableVoiceList.clear();
            for (PictureBookBean pictureBookBean:infoBean.getVoiceList()){
                // Type 1 marks a recording item, matching the "type" value userVoiceCommand sends.
                PictureBooksItemViewModel item = new PictureBooksItemViewModel(this, pictureBookBean,1);
                observableVoiceList.add(item);
            }
        }


    }
    /**
     * Returns true and shows a toast while no response is stored, so a caller can return early;
     * userRelation uses it this way.
     */
    private boolean infoNotLoaded(){
        if (infoBean==null){
            ToastUtils.showShort("用户信息未加载，请稍后再试");
            return true;
        }
        return false;
    }
    //封装一个返回按钮的event
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    //查看头像
    public BindingCommand viewAvatarCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Checks userBean rather than infoBean, because userBean is set only when the response
            // contained a user.
            if (userBean.get()==null){
                ToastUtils.showShort("用户信息未加载，请稍后再试");
                return;
            }
            // Picks the largest non-empty avatar: big, then mid, then small. For example, an empty
            // big URL and a set mid URL send the mid URL as "imageUrl" to DialogShowImage.
            String imageUrl =null;
            if (!TextUtils.isEmpty(userBean.get().getAvatarBig()))
                imageUrl =userBean.get().getAvatarBig();
            else if (!TextUtils.isEmpty(userBean.get().getAvatarMid())){
                imageUrl =userBean.get().getAvatarMid();
            }else if (!TextUtils.isEmpty(userBean.get().getAvatarSmall())){
                imageUrl =userBean.get().getAvatarSmall();
            }
            if (TextUtils.isEmpty(imageUrl)){
                ToastUtils.showShort("暂未上传头像");
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putString("imageUrl",imageUrl);
            startDialogFragment(DialogShowImage.class.getCanonicalName(),bundle);
        }
    });

    //编辑与关注按钮
    public BindingCommand userEditCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same own-profile test as setData, so the button acts in line with the label it
            // shows.
            if (UserManager.getUserId().equals(userId)){
                startContainerActivity(EditUserInfoFragment.class.getCanonicalName());
            }else{
                userRelation();
            }

        }
    });

    //打开用户课程列表
    public BindingCommand userProductionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reads infoBean.getUser() and getTeachers() directly, so it needs a loaded response
            // with both present. The teacher id is turned into a string by appending an empty
            // string.
            Bundle bundle=new Bundle();
            bundle.putString("userId",infoBean.getUser().getId());
            bundle.putString("teacherId",infoBean.getTeachers().getId()+"");
            startContainerActivity(UserProductionFragment.class.getCanonicalName(),bundle);
        }
    });
    //打开用户的课堂列表
    public BindingCommand userProductionClientCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            // Needs a loaded infoBean with a user, since the id is taken from it.
            bundle.putString("userId",infoBean.getUser().getId());
            startContainerActivity(UserProductionClientFragment.class.getCanonicalName(),bundle);
        }
    });
    //打开用户的作品列表
    public BindingCommand userGalleryCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            bundle.putString("userId",infoBean.getUser().getId());
            // Type 0 makes UserPictureFragment show gallery items.
            bundle.putInt("type",0);
            startContainerActivity(UserPictureFragment.class.getCanonicalName(),bundle);
        }
    });
    //打开用户的朗读界面
    public BindingCommand userVoiceCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            bundle.putString("userId",infoBean.getUser().getId());
            // Type 1 makes UserPictureFragment show recordings, reusing the gallery screen.
            bundle.putInt("type",1);
            startContainerActivity(UserPictureFragment.class.getCanonicalName(),bundle);
        }
    });



    /**
     * 回听录音
     * @param pictureBooksItemViewModel
     */
    public void listenAudio(PictureBooksItemViewModel pictureBooksItemViewModel){
        // The bean list below is built in the same order as observableVoiceList, so this position
        // indexes into it. For example, tapping the third item sends selectedIndex 2. An item
        // missing from the list gives -1.
        int position=observableVoiceList.indexOf(pictureBooksItemViewModel);
        List<PictureBookBean>beanList=new ArrayList<>();
        for (PictureBooksItemViewModel model:observableVoiceList){
            beanList.add(model.bean.get());
        }
        Bundle bundle=new Bundle();
        bundle.putInt("selectedIndex",position);
        // The cast holds because beanList is an ArrayList, which implements Serializable.
        bundle.putSerializable("PictureBookBeanList", (Serializable) beanList);
        startContainerActivity(ListenAudioFragment.class.getCanonicalName(),bundle);
    }


    //获取用户信息
    public void queryUserAllInfo(){
        // addSubscribe registers the request with the base view model, so its lifetime follows the
        // view model's own.
        addSubscribe(model.queryUserAllInfo(userId)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的过滤转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<UserAllInfoBean>() {
                    @Override
                    public void accept(UserAllInfoBean userAllInfoBean) throws Exception {
                        // A null response or a non-zero status is dropped without a message, and
                        // the previous infoBean and screen state stay as they were.
                        if (userAllInfoBean!=null&&userAllInfoBean.getStatus()==0){
                            infoBean=userAllInfoBean;
                            setData();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //请求失败
                        if (throwable instanceof ResponseThrowable) {

                            // Only ResponseThrowable errors produce a toast; other errors end the
                            // request without feedback.
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        //请求完成
                    }
                }));
    }

    //关注用户
    public void userRelation(){
        if (infoNotLoaded()) return;
        // Sends the opposite of the current attention flag: 0 (not followed) requests 1, anything
        // else requests 0. The request is built from infoBean, so until a queryUserAllInfo has
        // completed this only shows a toast.
        addSubscribe(model.userRelation(infoBean.getUser().getId(),infoBean.getAttention()==0?1:0)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的过滤转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress dialog is shown when the request starts and is dismissed in
                        // both the error and the completion handlers.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse myBaseResponse) throws Exception {
                        // The local flag changes only after the server reports status 0, so a
                        // failed request leaves both the flag and the label unchanged.
                        if (myBaseResponse!=null&&myBaseResponse.getStatus()==0){
                            // Mirrors the value that was sent. For example, attention 0 sent 1, so
                            // the flag becomes 1 and the followed label is shown.
                            infoBean.setAttention(infoBean.getAttention()==0?1:0);
                            if (infoBean.getAttention()==0){
                                buttonText.set("关 注");
                            }else if (infoBean.getAttention()==1){
                                buttonText.set("已关注");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Dismissed here as well, because RxJava does not run the completion
                        // action after an error.
                        dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after a successful response has been handled and closes the dialog
                        // opened in doOnSubscribe.
                        dismissDialog();
                    }
                }));
    }
}
