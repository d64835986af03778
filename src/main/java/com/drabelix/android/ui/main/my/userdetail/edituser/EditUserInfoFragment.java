/*
 * Lets the user edit their profile. On start it asks the view model to load all user info, then
 * reacts to the observables under viewModel.uc by opening text-input dialogs for nickname,
 * introduction and email, or an image picker for the avatar. Each confirmed text edit goes to
 * viewModel.editUser as a one-key map. Choosing an avatar first checks storage and camera
 * permissions; if either is missing, a tips dialog explains why, and the system request follows
 * only if the user agrees. The pending flags carry that intent to onRequestPermissionsResult,
 * which opens the picker; the picked image path returns through onActivityResult, is checked on
 * disk and passed to viewModel.uploadImage.
 */
package com.drabelix.android.ui.main.my.userdetail.edituser;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentEdituserinfoBinding;
import com.drabelix.android.ui.dialog.DialogPermissionTips;
import com.drabelix.android.ui.dialog.DialogPolicy;
import com.drabelix.android.utils.AccessPermission;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class EditUserInfoFragment extends BaseFragment<FragmentEdituserinfoBinding, EditUserInfoViewModel> {
    private static final int REQUEST_CAMERA_PERMISSION = 1001;
    /**
     * Set to true when the user asked to pick an avatar but permissions were missing.
     * onRequestPermissionsResult opens the picker only while it is true, and every path that ends
     * the flow resets it to false.
     */
    private boolean pendingOpenGallery = false;
    /**
     * Records which permissions the current request asked for. The permission result re-checks
     * only these, so a permission that was never requested cannot block opening the picker.
     */
    private boolean pendingNeedWritePermission = false;
    private boolean pendingNeedCameraPermission = false;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_edituserinfo;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public EditUserInfoViewModel initViewModel() {
        // The factory is built from the Application, so the view model it creates does not hold a
        // reference to the Activity.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(EditUserInfoViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts loading the profile before the observer below is attached. Values set on the
        // bound fields still reach the layout through data binding.
        viewModel.queryUserAllInfo();
        
        viewModel.avatar.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.d("EditUserInfoFragment", "Avatar property changed, new value: " + viewModel.avatar.get());
                // The callback can fire after the view or activity is gone, so both are checked
                // before touching the binding.
                if (binding != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Applies the changed avatar binding at once instead of waiting for
                            // the next frame. Posting through runOnUiThread keeps this on the main
                            // thread even when the property was set from a background thread.
                            binding.executePendingBindings();
                        }
                    });
                }
            }
        });
    }

    /**
     * Callers pass at least one true flag. With both false the message would be empty and agreeing
     * would request nothing.
     */
    private void showCombinedPermissionDialog(boolean needWritePermission, boolean needCameraPermission) {
        // The flags are stored before the dialog is shown, because the answer arrives later in
        // onRequestPermissionsResult, which has no other way to know what was asked.
        pendingNeedWritePermission = needWritePermission;
        pendingNeedCameraPermission = needCameraPermission;

        StringBuilder message = new StringBuilder();
        // Picks one of three explanatory texts: both permissions, storage only, or camera only.
        if (needWritePermission && needCameraPermission) {
            message.append("获取文件读写权限，用于绘画作品及头像文件的保存，获取相机权限，用于拍摄作品及头像");
        } else if (needWritePermission) {
            message.append("获取文件读写权限，用于绘画作品及头像文件的保存");
        } else if (needCameraPermission) {
            message.append("获取相机权限，用于拍摄作品及头像");
        }

        DialogPermissionTips dialogPermissionTips = DialogPermissionTips.getInstance(
                getActivity(),
                message.toString(),
                new DialogPolicy.PolicyListener() {
                    @Override
                    public void dontAgree() {
                        // Declining cancels the whole pending avatar flow, so a later unrelated
                        // permission grant will not open the gallery.
                        pendingOpenGallery = false;
                        pendingNeedWritePermission = false;
                        pendingNeedCameraPermission = false;
                    }

                    @Override
                    public void agree() {
                        // Builds the request from the captured parameters. For example, if only
                        // camera is missing, just CAMERA is requested.
                        ArrayList<String> permissions = new ArrayList<>();
                        if (needWritePermission) {
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        if (needCameraPermission) {
                            permissions.add(Manifest.permission.CAMERA);
                        }
                        if (!permissions.isEmpty()) {
                            // Request code 1 is the value onRequestPermissionsResult checks for.
                            EditUserInfoFragment.this.requestPermissions(permissions.toArray(new String[0]), 1);
                        }
                    }
                }
        );
        dialogPermissionTips.show();
    }

    /**
     * 确保压缩保存路径存在
     */
    private String ensureCompressSavePath() {
        // Returns a directory for compressed images, trying in order: FileUtils.getPath(), the
        // external cache dir if that directory cannot be created, and the external cache dir again
        // if the first path is null, empty or throws. Returns null only when every option is
        // unavailable.
        try {
            String path = FileUtils.getPath();
            if (path != null && !path.isEmpty()) {
                // 确保目录存在
                File dir = new File(path);
                if (!dir.exists()) {
                    boolean created = dir.mkdirs();
                    // If mkdirs fails and there is no external cache dir, the uncreated original
                    // path is still returned.
                    if (!created) {
                        Log.e("EditUserInfoFragment", "Failed to create compress save directory: " + path);
                        // 使用应用缓存目录作为备用
                        File cacheDir = getActivity().getExternalCacheDir();
                        if (cacheDir != null) {
                            path = cacheDir.getAbsolutePath();
                            dir = new File(path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                        }
                    }
                }
                // A path that already exists is returned unchanged, with no write check.
                return path;
            }
        } catch (Exception e) {
            Log.e("EditUserInfoFragment", "Error ensuring compress save path", e);
        }
        // 返回应用缓存目录作为最后的备用方案
        File cacheDir = getActivity().getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath();
        }
        return null;
    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {
        try {
            // A null result here falls back to FileUtils.getPath() inside compressSavePath below.
            String compressPath = ensureCompressSavePath();
            
            // Configures single image selection with the camera allowed, a square crop,
            // compression and PNG format. The result is delivered with request code
            // PictureConfig.CHOOSE_REQUEST, which onActivityResult handles.
            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.8f)
                    .setOutputCameraPath("/CustomPath")
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .compress(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .hideBottomControls(true)
                    .isGif(false)
                    .compressSavePath(compressPath != null ? compressPath : FileUtils.getPath())
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(false)
                    .openClickSound(true)
                    .selectionMedia(null)
                    .previewEggs(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } catch (Exception e) {
            // Any failure while building or launching the picker is reported with a short toast
            // rather than being thrown.
            Log.e("EditUserInfoFragment", "Error opening picture selector", e);
            ToastUtils.showShort("打开相册失败，请重试");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used in showCombinedPermissionDialog is handled; other codes pass through
        // to super only.
        if (requestCode == 1) {
            boolean allPermissionsGranted = true;
            // A result missing from grantResults counts as granted. An empty result, as when the
            // request is interrupted, leaves allPermissionsGranted true, so the real state is
            // decided by the AccessPermission checks below.
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (allPermissionsGranted) {
                // Each permission is re-checked only if it was requested. For example, with
                // pendingNeedWritePermission false, writeOk is true without asking
                // AccessPermission.
                boolean writeOk = !pendingNeedWritePermission || AccessPermission.hasWritePermission();
                boolean cameraOk = !pendingNeedCameraPermission || AccessPermission.hasCameraPermission();
                // If a re-check fails here, the pending flags are left as they are.
                if (writeOk && cameraOk) {
                    if (pendingOpenGallery) {
                        // The flags are cleared before opening, so a repeated callback cannot
                        // launch the picker twice.
                        pendingOpenGallery = false;
                        pendingNeedWritePermission = false;
                        pendingNeedCameraPermission = false;
                        openPictureSelector();
                    }
                }
            } else {
                // Any denial cancels the pending avatar flow.
                pendingOpenGallery = false;
                pendingNeedWritePermission = false;
                pendingNeedCameraPermission = false;
            }
        }
    }

    @Override
    public void initViewObservable() {
        //选择图片
        viewModel.uc.selectedPic.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Permissions are checked again on every event, so one granted earlier and revoked
                // later is asked for again.
                boolean needWrite = !AccessPermission.hasWritePermission();
                boolean needCamera = !AccessPermission.hasCameraPermission();
                if (needWrite || needCamera) {
                    pendingOpenGallery = true;
                    showCombinedPermissionDialog(needWrite, needCamera);
                    return;
                }
                // Clears any flag left from an earlier, unfinished request before opening the
                // picker directly.
                pendingOpenGallery = false;
                openPictureSelector();
            }
        });
        //编辑nickName
        viewModel.uc.editNickName.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The dialog sets an allowed input length of 1 to 8 characters, shown in the
                // app_yellow color. It is prefilled with the current nickname, or left empty to
                // show the hint when there is none.
                new MaterialDialog.Builder(getContext())
                        .title("昵称")
                        .inputRangeRes(1, 8, R.color.app_yellow)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("请输入昵称", TextUtils.isEmpty(viewModel.nickName.get()) ? null : viewModel.nickName.get(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                // Only the changed field is sent, under the key "nick_name". The
                                // callback runs when the positive button is pressed.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("nick_name", input.toString());
                                viewModel.editUser(params);
                            }
                        }).positiveText("确定").negativeText("取消").show();
            }
        });
        //编辑introduction
        viewModel.uc.editIntroduction.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Same pattern as the nickname dialog, with a length range of 1 to 20 and the key
                // "introduction".
                new MaterialDialog.Builder(getContext())
                        .title("简介")
                        .inputRangeRes(1, 20, R.color.app_yellow)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("请输入一句话", TextUtils.isEmpty(viewModel.introduction.get()) ? null : viewModel.introduction.get(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("introduction", input.toString());
                                viewModel.editUser(params);
                            }
                        }).positiveText("确定").negativeText("取消").show();
            }
        });
        //编辑email
        viewModel.uc.editEmial.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Unlike the other two dialogs, no length range is set and the format is not
                // checked; the input is sent as typed under "email".
                new MaterialDialog.Builder(getContext())
                        .title("邮箱")
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("请输入邮箱", TextUtils.isEmpty(viewModel.email.get()) ? null : viewModel.email.get(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("email", input.toString());
                                viewModel.editUser(params);
                            }
                        }).positiveText("确定").negativeText("取消").show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("EditUserInfoFragment", "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Cancelled or failed results are ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择图片
                    try {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        Log.d("EditUserInfoFragment", "onActivityResult: selectList size=" + (selectList != null ? selectList.size() : 0));
                        
                        // The picker allows one image, so only the first entry is used.
                        if (selectList != null && !selectList.isEmpty()) {
                            LocalMedia localMedia = selectList.get(0);
                            if (localMedia == null) {
                                Log.e("EditUserInfoFragment", "onActivityResult: media is null");
                                ToastUtils.showShort("获取图片失败，请重试");
                                return;
                            }
                            
                            String imagePath = null;
                            
                            // 优先使用裁剪后的路径，其次压缩路径，最后原始路径
                            if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                                imagePath = localMedia.getCutPath();
                                Log.d("EditUserInfoFragment", "Using cut path: " + imagePath);
                            } else if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                                imagePath = localMedia.getCompressPath();
                                Log.d("EditUserInfoFragment", "Using compress path: " + imagePath);
                            } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                                imagePath = localMedia.getPath();
                                Log.d("EditUserInfoFragment", "Using original path: " + imagePath);
                            }
                            
                            if (imagePath != null && !imagePath.isEmpty()) {
                                // 验证文件是否存在
                                File file = new File(imagePath);
                                // The file must exist, be a regular file and be non-empty before
                                // it is uploaded.
                                if (file.exists() && file.isFile() && file.length() > 0) {
                                    Log.d("EditUserInfoFragment", "onActivityResult: imagePath=" + imagePath + ", fileSize=" + file.length());
                                    viewModel.uploadImage(getContext(), imagePath);
                                } else {
                                    Log.e("EditUserInfoFragment", "onActivityResult: image file does not exist or is invalid: " + imagePath);
                                    // 尝试使用原始路径作为备用方案
                                    String originalPath = localMedia.getPath();
                                    // The original path is retried only when it differs from the
                                    // path that just failed. If the original was the path chosen
                                    // above, the user is simply asked to choose again.
                                    if (!TextUtils.isEmpty(originalPath) && !originalPath.equals(imagePath)) {
                                        file = new File(originalPath);
                                        if (file.exists() && file.isFile() && file.length() > 0) {
                                            Log.d("EditUserInfoFragment", "Using original file instead: " + originalPath);
                                            viewModel.uploadImage(getContext(), originalPath);
                                        } else {
                                            Log.e("EditUserInfoFragment", "Original file also does not exist: " + originalPath);
                                            ToastUtils.showShort("图片文件不存在，请重新选择");
                                        }
                                    } else {
                                        ToastUtils.showShort("图片文件不存在，请重新选择");
                                    }
                                }
                            } else {
                                Log.e("EditUserInfoFragment", "onActivityResult: imagePath is null or empty");
                                ToastUtils.showShort("获取图片失败，请重试");
                            }
                        } else {
                            Log.e("EditUserInfoFragment", "onActivityResult: selectList is null or empty");
                            ToastUtils.showShort("未选择图片，请重试");
                        }
                    } catch (Exception e) {
                        // Any exception while reading the result is caught here and shown as a
                        // toast instead of crashing the fragment.
                        Log.e("EditUserInfoFragment", "onActivityResult: error processing image selection", e);
                        ToastUtils.showShort("处理图片失败，请重试");
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
