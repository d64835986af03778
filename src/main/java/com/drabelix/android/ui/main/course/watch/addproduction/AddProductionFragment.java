/*
 * Runs the screen for adding a production. It reads a course id and an optional baby from the
 * fragment arguments, asks the view model to load babies and works activities, and turns the view
 * model's UI events into actions: hiding the keyboard, a gallery picker, row refreshes, a
 * permission-gated recording dialog, a game chooser and a result dialog. A picked image comes back
 * through onActivityResult and goes to the view model for compression. A recording arrives as a
 * VoiceBean message, is uploaded, and is passed to the view model on the main thread with its
 * upload result stored as content. The fragment and the view model share state through public view
 * model fields: courseId, selectedGame, productionId and integral.
 */
package com.drabelix.android.ui.main.course.watch.addproduction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.app.MyApplication;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.UserWorksActivity;
import com.drabelix.android.bean.VoiceBean;
import com.drabelix.android.databinding.FragmentCourseWatchAddproductionBinding;
import com.drabelix.android.ui.dialog.DialogAddProductionResult;
import com.drabelix.android.ui.dialog.DialogUserGames;
import com.drabelix.android.ui.dialog.recording.DialogRecording;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.AccessPermission;
import com.drabelix.android.utils.SoftKeyboard;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * The generic pair ties this fragment to its data-binding class and its view model; BaseFragment
 * uses the layout id and variable id returned below to bind viewModel into the layout.
 */
public class AddProductionFragment extends BaseFragment<FragmentCourseWatchAddproductionBinding, AddProductionViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_course_watch_addproduction;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AddProductionViewModel initViewModel() {
        // The factory is built from the Application, so getActivity() must be non-null, which
        // holds only while the fragment is attached.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(AddProductionViewModel.class);
    }

    @Override
    public void initData() {
        // getArguments() can be null when the fragment is created without a Bundle, so every read
        // below is guarded.
        Bundle bundle = getArguments();
        BabyBean babyBeanSelected = null;
        if (bundle != null) {
            String courseId = bundle.getString("courseId");
            // courseId is overwritten only when non-empty, so a missing or blank argument leaves
            // the view model's current value in place.
            if (!TextUtils.isEmpty(courseId)) {
                viewModel.courseId = courseId;
            }
            babyBeanSelected = (BabyBean) bundle.getSerializable("babyBean");
        }

        // When a baby is passed in, the view model gets just that one; only when none is passed
        // does it fetch all babies.
        if (babyBeanSelected != null) {
            viewModel.setSingleBaby(babyBeanSelected);
        } else {
            viewModel.getBabyAll();
        }

        // Works activities load in every case, whichever baby path was taken above.
        viewModel.getWorksActivity();

        // Registers the recording-path receiver here so that it exists before any recording can be
        // sent to it.
        regiesterRoundListener();
    }

    @Override
    public void initViewObservable() {
        // Raw Observer: the emitted value is ignored and the event only signals that the title
        // field should lose the keyboard.
        viewModel.uc.hideKeyboard.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object v) {
                SoftKeyboard.hideKeyboard(getContext(), binding.title);
            }
        });

        viewModel.uc.choosePicture.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Without write permission, this branch only requests it and the gallery does not
                // open; the user has to trigger choosePicture again after granting.
                if (!AccessPermission.hasWritePermission()) {
                    AccessPermission.accessWritePermission(getActivity());
                } else {
                    //进入相册
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                            .isZoomAnim(true)
                            .sizeMultiplier(0.80f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                            .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                            .enableCrop(true)// 是否裁剪
                            .compress(false)// 是否压缩
                            .hideBottomControls(true)
                            .isGif(false)// 是否显示gif图片
                            .compressSavePath(FileUtils.getPath())
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩阵网格 圆形裁剪时建议设为false
                            .openClickSound(true)// 是否开启点击声音
                            .selectionMedia(null)// 是否传入已选图片
                            .previewEggs(true)
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)
                            .videoQuality(1)// 视频录制质量 0 or 1
                            .videoMaxSecond(15)//显示多少秒以内的视频or音频也可适用
                            .videoMinSecond(10)
                            .recordVideoSecond(120)//视频秒数录制 默认60s
                            .isDragFrame(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                }
            }
        });

        // The emitted Integer is used as an adapter position, so only that row of babyRecycler is
        // rebound, not the whole list.
        viewModel.uc.refreshItem.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                binding.babyRecycler.getAdapter().notifyItemChanged(integer);
            }
        });

        viewModel.uc.showRecordDialog.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // RxPermissions emits a single true only when both audio recording and storage
                // writing are granted; if either is denied, the user sees a toast and no dialog
                // opens.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // The recording dialog is opened by class name through
                                    // BaseFragment; recordings are consumed by the
                                    // token_recording_path listener registered in
                                    // regiesterRoundListener.
                                    startDialogFragment(DialogRecording.class.getCanonicalName());
                                } else {
                                    ToastUtils.showShort("请开启相关权限");
                                }
                            }
                        });
            }
        });

        //自定义的一个弹窗界面
        viewModel.uc.showGameDialog.observe(this, new Observer<List<UserWorksActivity>>() {
            @Override
            public void onChanged(@Nullable List<UserWorksActivity> userWorksActivities) {
                // A new dialog is built for each event from the list the view model emitted, so it
                // always shows the latest works activities.
                DialogUserGames dialogFragment = new DialogUserGames(userWorksActivities);
                dialogFragment.setIOnUserGamesClick(new DialogUserGames.IOnUserGamesClick() {
                    @Override
                    public void iOnClickUserGame(UserWorksActivity item) {
                        // selectedGame is set for any click, but the label changes only when the
                        // title is non-empty; otherwise it keeps showing the previous text.
                        viewModel.selectedGame = item;
                        if (!TextUtils.isEmpty(item.getTitle()))
                        binding.gameName.setText(item.getTitle());
                    }
                });
                // This dialog goes on the activity's framework FragmentManager, while the result
                // dialog below uses this fragment's child manager.
                dialogFragment.show(getActivity().getFragmentManager(), "show DialogUserGames");
            }
        });

        viewModel.uc.showAddResultDialog.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // productionId and integral are read at the moment the event fires, so the view
                // model must set both before posting showAddResultDialog.
                DialogAddProductionResult dialogAddProductionResult =
                        new DialogAddProductionResult(viewModel.productionId, viewModel.integral);
                dialogAddProductionResult.setCloseDialogCZJL(new DialogAddProductionResult.CloseDialogCZJL() {
                    @Override
                    public void dialogCZJLClose() {
                        // Closing the result dialog finishes the screen through the view model.
                        viewModel.finish();
                    }
                });
                dialogAddProductionResult.show(getChildFragmentManager(), "DialogAddProductionResult");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Activity context = getActivity();
        // Cancelled results and other request codes are ignored, so nothing reaches the view model
        // in those cases.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = null;

                selectList = PictureSelector.obtainMultipleResult(data);

                // The picker runs in single-selection mode with a minimum of one, so only the
                // first entry is used.
                LocalMedia localMedia = selectList.get(0);
                if (localMedia != null) {
                    // Cropping is enabled in the picker, so a cropped image's cut path is
                    // preferred; the original path is used only when no crop was made.
                    if (localMedia.isCut()) {
                        viewModel.compressWithRx(localMedia.getCutPath());
                    } else {
                        viewModel.compressWithRx(localMedia.getPath());
                    }
                }
            }
        }
    }

    private void regiesterRoundListener(){
        //接收录音文件路径的通知
        Messenger.getDefault().register(AddProductionFragment.this, "token_recording_path", true, new BindingConsumer<VoiceBean>() {
            @Override
            public void call(final VoiceBean voiceBean) {
                // A bean with no voice path is dropped silently and no upload starts.
                if (voiceBean == null || TextUtils.isEmpty(voiceBean.getVoicePath())){
                    return;
                }
                //上传录音文件，成功后添加到作品中
                ALiUploadFileUtil.UpLoadFileToAliListener listener = new ALiUploadFileUtil.UpLoadFileToAliListener() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String verificationImg) {
                        voiceBean.setContent(verificationImg);
                        // The bean is wrapped in an Observable so that, whatever thread onSuccess
                        // runs on, addVoice runs on the Android main thread after a hop through
                        // the computation scheduler.
                        Observable<VoiceBean> observable = Observable.create(new ObservableOnSubscribe<VoiceBean>() {
                            @Override
                            public void subscribe(ObservableEmitter<VoiceBean> e) throws Exception {
                                e.onNext(voiceBean);
                                e.onComplete();
                            }
                        });
                        observable
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.Observer<VoiceBean>() {
                                    private Disposable mDisposable;
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(VoiceBean voiceBean) {
                                        // Only beans with non-empty content are added; for
                                        // example, an empty upload string means the voice never
                                        // reaches the view model.
                                        if (voiceBean != null && !TextUtils.isEmpty(voiceBean.getContent())) {
                                            viewModel.addVoice(voiceBean);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    }

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                };
                //请求之前的初始化 MyApplication一定要先初始化
                ALiUploadFileUtil aLiUploadVoiceUtil = new ALiUploadFileUtil(MyApplication.getInstance(), 1, voiceBean.getVoicePath());
                // Starts the upload of the recorded file; success, failure and progress arrive
                // through the listener built above.
                aLiUploadVoiceUtil.putObjectRequest(listener);
            }
        }, VoiceBean.class);
    }
}
