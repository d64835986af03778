/*
 * Screen for adding a baby profile, or editing one passed in as a BabyBean argument, bound to
 * SetBabyViewModel through data binding. initData chooses add or update mode and seeds the view
 * model's bean, birthday, number and offline flag. The view model raises UI events for hiding the
 * keyboard, picking an avatar and picking a birthday. initViewObservable answers them by hiding
 * the keyboard, opening the PictureSelector gallery after permission checks, or showing a date
 * picker. The chosen image comes back through onActivityResult, is checked to be a non-empty file,
 * and is handed to the view model for upload.
 */
package com.drabelix.android.ui.baby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.databinding.FragmentSetbabyBinding;
import com.drabelix.android.utils.AccessPermission;
import com.drabelix.android.utils.SoftKeyboard;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SetBabyFragment extends BaseFragment<FragmentSetbabyBinding, SetBabyViewModel> {
   
    @Override
    public SetBabyViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // The factory supplies the application and repository that the SetBabyViewModel
        // constructor needs, which a plain no-argument provider could not pass.
        return ViewModelProviders.of(this, factory).get(SetBabyViewModel.class);
    }
    // 重写initData方法，为ViewModel注入放在arguments中的参数
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Edit mode applies only when a BabyBean was passed under the "BabyBean" key. Anything
        // else, including null arguments, falls to add mode with an empty bean, so later
        // bean.get() calls in the view model find an object.
        if (arguments != null && arguments.getSerializable("BabyBean") != null) {
            BabyBean babyBean = (BabyBean)arguments.getSerializable("BabyBean");
            // updateType is later sent as the "aoru" parameter and also decides whether the bean
            // id is included on submit.
            viewModel.updateType = "upd";
            viewModel.bean.set(babyBean);
            viewModel.babyNumber.set(babyBean.getNumber());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The stored birthday is treated as epoch milliseconds and shown in the device's
            // default time zone, e.g. 1577836800000 shows as 2020-01-01 in UTC+8 but as 2019-12-31
            // in UTC-5.
            String s = sdf.format(Long.valueOf(babyBean.getBirthday())); // 这里默认返回yyyy-MM-dd的时间字符串
            viewModel.birthday.set(s);
            // The offline switch starts on when the bean already carries a non-empty number, and
            // off when the number is null or empty.
            viewModel.hasOffLine.set(!TextUtils.isEmpty(viewModel.babyNumber.get()));
        } else {
            viewModel.updateType = "add";
            viewModel.bean.set(new BabyBean());
        }
    }

    // 确保图片压缩保存路径存在
    private String ensureCompressSavePath() {
        try {
            // Resolution order is the video player library's path, created if missing; if creating
            // it fails, the app's external cache directory. If the path is null or empty, or
            // anything throws, the external cache directory is used. Null is returned only when
            // that is unavailable too.
            String path = com.shuyu.gsyvideoplayer.utils.FileUtils.getPath();
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                if (!file.exists()) {
                    boolean created = file.mkdirs();
                    // If mkdirs fails and there is no external cache directory, the original,
                    // uncreated path is still returned.
                    if (!created) {
                        Log.e("SetBabyFragment", "Failed to create compress save directory: " + path);
                        // 如果创建失败，使用应用外部缓存目录作为备选
                        File externalCacheDir = getActivity().getExternalCacheDir();
                        if (externalCacheDir != null) {
                            path = externalCacheDir.getAbsolutePath();
                            File fallbackFile = new File(path);
                            if (!fallbackFile.exists()) {
                                // The result of this mkdirs is not checked; the cache path is
                                // returned either way.
                                fallbackFile.mkdirs();
                            }
                        }
                    }
                }
                return path;
            }
        } catch (Exception e) {
            Log.e("SetBabyFragment", "Error ensuring compress save path", e);
        }
        // 如果获取 PicturePath 失败，使用应用外部缓存目录
        File externalCacheDir = getActivity().getExternalCacheDir();
        if (externalCacheDir != null) {
            return externalCacheDir.getAbsolutePath();
        }
        return null;
    }
   
    @Override
    public void initViewObservable() {
        //隐藏软键盘的监听
        viewModel.uc.hideKeyboard.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Hides the keyboard attached to the nickname field; the view model fires this
                // before the date picker opens and before a sex button takes effect.
                SoftKeyboard.hideKeyboard(getContext(), binding.editNikeName);
            }
        });
        //选择头像的监听
        viewModel.uc.headPictureSelected.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Storage write permission and then camera permission are required, since the
                // picker can also take a photo. Each check asks for its permission and returns at
                // once, so the gallery opens only on a later tap, once both are held.
                if (!AccessPermission.hasWritePermission()) {
                    AccessPermission.accessWritePermission(getActivity());
                    return;
                }
                
                if (!AccessPermission.hasCameraPermission()) {
                    AccessPermission.accessCameraPermission(getActivity());
                    return;
                }
                
                try {
                    // 确保压缩保存路径存在
                    String compressSavePath = ensureCompressSavePath();
                    // Opens a single-image picker with camera and free-style crop; the result
                    // comes back to this fragment's onActivityResult under CHOOSE_REQUEST.
                    // compressSavePath still gets a directory, falling back to the library path
                    // when ensureCompressSavePath returns null.
                    PictureSelector.create(getActivity())
                            .openGallery(1)
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .previewVideo(false)
                            .enablePreviewAudio(false)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(true)
                            .sizeMultiplier(0.8f)
                            .setOutputCameraPath("/CustomPath")
                            .enableCrop(true)
                            .compress(false)
                            .hideBottomControls(true)
                            .isGif(false)
                            .compressSavePath(compressSavePath != null ? compressSavePath : com.shuyu.gsyvideoplayer.utils.FileUtils.getPath())
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .showCropFrame(true)
                            .showCropGrid(false)
                            .openClickSound(true)
                            .selectionMedia(null)
                            .previewEggs(true)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .videoQuality(1)
                            .videoMaxSecond(15)
                            .videoMinSecond(10)
                            .recordVideoSecond(120)
                            .isDragFrame(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } catch (Exception e) {
                    // Any failure while building or launching the picker is logged and shown as a
                    // toast, so the event handler does not crash.
                    Log.e("SetBabyFragment", "Error opening picture selector", e);
                    ToastUtils.showShort("打开相册失败，请重试");
                }
            }
        });
        //选择生日
        viewModel.uc.datePicker.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // A fresh picker is built for each event. The chosen date only updates birthday,
                // which updateBaby reads on submit, e.g. picking 5 March 2021 stores "2021-03-05".
                TimePickerView timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String s = sdf.format(date); // 这里默认返回yyyy-MM-dd的时间字符串
                        viewModel.birthday.set(s);
                    }
                }).build();
                timePicker.show();
            }
        });

    }
   
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores cancelled results and other request codes, so only a successful CHOOSE_REQUEST
        // can reach the upload.
        if (resultCode != Activity.RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }

        try {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) {
                Log.e("SetBabyFragment", "onActivityResult: selectList is null or empty");
                ToastUtils.showShort("未选择图片，请重试");
                return;
            }

            // The picker runs in single selection mode, so only the first entry is used.
            LocalMedia media = selectList.get(0);
            if (media == null) {
                Log.e("SetBabyFragment", "onActivityResult: media is null");
                ToastUtils.showShort("获取图片失败，请重试");
                return;
            }

            String imagePath = null;
            // 优先使用裁剪路径，如果没有裁剪则使用原始路径
            if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
                imagePath = media.getCutPath();
                Log.d("SetBabyFragment", "Using cut path: " + imagePath);
            } else if (!TextUtils.isEmpty(media.getPath())) {
                imagePath = media.getPath();
                Log.d("SetBabyFragment", "Using original path: " + imagePath);
            }
            
            if (imagePath == null || imagePath.isEmpty()) {
                Log.e("SetBabyFragment", "onActivityResult: imagePath is null or empty");
                ToastUtils.showShort("获取图片失败，请重试");
                return;
            }
            
            // 检查文件是否存在
            File imageFile = new File(imagePath);
            // Rejects missing paths, directories and zero-byte files before any upload starts,
            // each with its own toast.
            if (!imageFile.exists() || !imageFile.isFile() || imageFile.length() <= 0) {
                Log.e("SetBabyFragment", "onActivityResult: image file does not exist or is invalid: " + imagePath);
                ToastUtils.showShort("图片文件不存在，请重新选择");
                return;
            }
            
            Log.d("SetBabyFragment", "onActivityResult: imagePath=" + imagePath + 
                    ", fileSize=" + imageFile.length());
            
            // The view model uploads the file and, on success, stores the returned URL as the
            // avatar sent by the next submit.
            viewModel.uploadImage(getContext(), imagePath);
        } catch (Exception e) {
            Log.e("SetBabyFragment", "onActivityResult: error processing image selection", e);
            ToastUtils.showShort("处理图片失败，请重试");
        }
    }
    
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout is bound to FragmentSetbabyBinding, and initVariableId names the layout
        // variable that receives the view model.
        return R.layout.fragment_setbaby;
    }
    
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
