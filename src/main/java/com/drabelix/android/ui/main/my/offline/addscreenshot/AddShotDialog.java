/*
 * Lets the user pick one image, uploads it to cloud object storage through ALiUploadFileUtil, then
 * reports the returned URL to the server with addShareScreenshot. A tap on the image opens the
 * PictureSelector gallery, and the picked path reaches imgPath through onActivityResult when the
 * host forwards it. A tap on upload checks imgPath, shows progress, and calls addScreenshot once
 * the storage upload succeeds. On server success the dialog opens the screenshot list, calls the
 * listener's onSuccess and dismisses itself. On either failure it hides the loading view and
 * re-arms the upload button.
 */
package com.drabelix.android.ui.main.my.offline.addscreenshot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListFragment;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.AccessPermission;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.widget.LoadingView;

/**
 * 选择图片弹窗
 */
public class AddShotDialog extends DialogFragment {

    /**
     * Root view inflated in onCreateView; initView looks up every child view from it, so inflation
     * must come first.
     */
    private View view;
    private ImageView selectImg;
    private TextView upload;
    private ImageView close;
    private LoadingView loading;

    /**
     * Path of the chosen image. It is empty until a pick succeeds, upload2ALi refuses to start
     * while it is empty, and each later pick overwrites it.
     */
    private String imgPath;

    View.OnClickListener selectClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The count of 1 becomes the picker's maximum selection, which is why onActivityResult
            // reads only the first item.
            selectedImage(1);
        }
    };
    /**
     * This same listener object is detached while an upload runs and reattached on failure, so the
     * button cannot start a second upload meanwhile.
     */
    View.OnClickListener uploadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            upload2ALi();
        }
    };

    View.OnClickListener closeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // onClose lets the host drop its reference to this dialog.
            dismiss();
            if (listener!=null){
                listener.onClose();
            }

        }
    };

    /**
     * The host passes its callbacks here; with the no-argument constructor the listener stays null
     * and every callback is skipped by the null checks.
     */
    public AddShotDialog(AddShotListener listener){
        this.listener = listener;
    }

    public AddShotDialog(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed and the window background made transparent, so only the inflated
        // layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside touch closes the dialog, so a user close always goes through
        // closeClick and its onClose call.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        view = inflater.inflate(R.layout.dialog_add_offline_screenshot, null);
        // initView must run before setListener, because the listeners attach to the views it looks
        // up.
        initView();
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing the server call stops its callbacks from touching views after they are
        // destroyed.
        if (addDisposable != null) {
            addDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void initView() {
        selectImg = view.findViewById(R.id.selectImg);
        upload = view.findViewById(R.id.upload);
        close = view.findViewById(R.id.iv_close);
        loading = view.findViewById(R.id.loading);
        // Hidden until an upload starts.
        loading.setVisibility(View.GONE);
    }

    private void setListener() {
        selectImg.setOnClickListener(selectClick);
        upload.setOnClickListener(uploadClick);
        close.setOnClickListener(closeClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with the picker's CHOOSE_REQUEST is handled; a cancelled pick or
        // any other request leaves imgPath unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // 图片选择
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

                        LocalMedia media = selectList.get(0);
                        if (media != null) {
                            // The cropped path is taken when the picker reports a crop; with crop
                            // turned off in selectedImage, the else branch is the one expected.
                            if (media.isCut()) {
                                imgPath = media.getCutPath();
                                // Padding is cleared so the preview fills the image view, drawn
                                // with corners rounded to a 50-pixel radius.
                                selectImg.setPadding(0,0,0,0);
                                Glide.with(selectImg).load(imgPath).apply(new RequestOptions().transform(new RoundedCorners(50))).into(selectImg);
                            } else {
                                imgPath = media.getPath();
                                selectImg.setPadding(0,0,0,0);
                                Glide.with(selectImg).load(imgPath).apply(new RequestOptions().transform(new RoundedCorners(50))).into(selectImg);
                            }
                        }
                        break;
                }
                break;
        }
    }
    /**
     * 开启PictureSelector选择照片
     */
    public void selectedImage(int number) {
        // Without write permission the picker is not opened; permission is requested instead, and
        // the user must tap again after granting it.
        if (AccessPermission.hasWritePermission()){
            // The picker is started from the activity with CHOOSE_REQUEST, so its result reaches
            // this dialog only through the host's forwarding.
            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofImage())// 图片
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .maxSelectNum(number)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.8f)// glide 加载图片大小 0~1之间
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .compressSavePath(FileUtils.getPath())//压缩图片保存地址
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(null)// 是否传入已选图片
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .videoQuality(1)//视频录制质量 0 or 1
                    .videoMaxSecond(15)//显示多少秒以内的视频
                    .videoMinSecond(10)//显示多少秒以内的视频
                    .recordVideoSecond(120)//视频录制多少
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }else {
            AccessPermission.accessWritePermission(getActivity());
        }

    }

    /**
     * Set by the constructor; every use is null-checked.
     */
    AddShotListener listener;
    /**
     * Handle for the server call, kept so onDestroyView can dispose it.
     */
    private Disposable addDisposable;
    /**
     * onSuccess fires after the server accepts the URL, and onClose fires after the user taps
     * close.
     */
    public interface AddShotListener{
        void onSuccess();
        void onClose();
    }

    public void upload2ALi(){
        if (TextUtils.isEmpty(imgPath)){
            ToastUtils.showShort("请选择图片");
        }else {
            loading.setVisibility(View.VISIBLE);
            // Detached so repeated taps cannot start parallel uploads; both failure paths reattach
            // uploadClick.
            upload.setOnClickListener(null);
            /**
             * 调阿里云直传SDK
             */
            ALiUploadFileUtil util = new ALiUploadFileUtil(getActivity(),0,imgPath);
            util.putObjectRequest(new ALiUploadFileUtil.UpLoadFileToAliListener() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                    // The progress callback may arrive off the main thread, so the text update is
                    // posted to it.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 512 of 2048 bytes gives 0.25 × 100 = 25, shown as 25%; the int cast
                            // truncates, so 2047 of 2048 shows 99% rather than 100%.
                            loading.setText("图片上传："+(int) ((double) currentSize/totalSize *100.0)+"%");
                        }
                    });

                }

                // Passes the storage URL straight on; addScreenshot's scheduler transformer
                // delivers its result on the main thread before any view is changed.
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result, String aliUrl) {
                    /** 上传图片地址到服务端**/
                    addScreenshot(aliUrl);

                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                    // Restores the idle state while keeping imgPath, so a retry uploads the same
                    // picture again.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading.setVisibility(View.GONE);
                            ToastUtils.showShort("图片上传失败");
                            upload.setOnClickListener(uploadClick);

                        }
                    });

                }
            });

        }
    }


    /**
     * 接口调用，把上传好的阿里云图片url上传到服务端
     */
    private void addScreenshot(String aliUrl){
        // Stored in addDisposable for disposal in onDestroyView; it uses the same transformers as
        // the view model's point fetch.
        addDisposable = RetrofitClient.getInstance().create(ApiService.class).addShareScreenshot(aliUrl)
                .compose(RxUtils.<MyBaseResponse>schedulersTransformer())
                .compose(RxUtils.<MyBaseResponse>exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse myBaseResponse) throws Exception {
                        // Success opens the list page and calls onSuccess, so the host refreshes
                        // the points, then dismisses; onClose is not called on this path.
                        loading.setVisibility(View.GONE);
                        // Same target that the view model reaches through startContainerActivity:
                        // ContainerActivity hosting ShotListFragment by class name.
                        Intent intent = new Intent(getContext(), ContainerActivity.class);
                        intent.putExtra(ContainerActivity.FRAGMENT,ShotListFragment.class.getCanonicalName());
                        startActivity(intent);
                        if (listener!=null){
                            listener.onSuccess();
                        }
                        dismiss();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        loading.setVisibility(View.GONE);
                        ToastUtils.showShort(responseThrowable.message);
                        // Re-arming the button lets the user retry, which uploads the picture to
                        // storage again before posting to the server.
                        upload.setOnClickListener(uploadClick);

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }
}
