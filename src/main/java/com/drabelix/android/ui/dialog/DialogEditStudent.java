/*
 * Shows a full-screen form for adding or editing a student, with avatar picking, validation, image
 * upload and the add, edit and delete server calls. The position field picks the mode: -1 means
 * add, while values above -1 show the edit title and the delete button. Saving checks the four
 * inputs and the number format, uploads the avatar when it is new or changed, then calls
 * addStudent or editStudent with the resulting URL. Each server call shows the shared loading
 * dialog, reports to IOnEditOrResetStudent on success and dismisses, and onDismiss calls
 * finishEdit on every dismissal while a listener is set.
 */
package com.drabelix.android.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.AccessPermission;
import com.drabelix.android.utils.SoftKeyboard;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.widget.LoadingDialog;

public class DialogEditStudent extends DialogFragment {

    private View view;
    private TextView tv_edit_title;
    private TextView tv_delete;
    private TextView tv_save;
    private ImageView iv_avatar;
    private EditText et_name;
    private EditText et_nikname;
    private EditText et_number;
    /**
     * Holds either the student's remote image URL or a local picked file path; clickSave compares
     * it with the student's URL to decide whether an upload is needed.
     */
    private String avatarPath;
    private StudentBean student;
    private SchoolBean school;
    /**
     * -1 marks add mode; the edit constructor passes the list index, which editStudent hands back
     * to the listener.
     */
    private int position = -1;
    /**
     * URL sent to the server: the student's existing one for an unchanged avatar, otherwise the
     * path returned by the upload.
     */
    private String avatarUrl;
    /**
     * Normalized, upper-cased number set by clickSave before any upload or request reads it.
     */
    private String studentNum;
    private int teacherId;

    /** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
    public DialogEditStudent() {
    }

    /**
     * Add mode: student stays null and position stays -1.
     */
    public DialogEditStudent(SchoolBean school, int teacherId) {
        this.school = school;
        this.teacherId = teacherId;
        keepArguments();
    }

    /**
     * Edit mode: the student's values prefill the form and position is returned to the listener
     * after a successful edit.
     */
    public DialogEditStudent(SchoolBean school, StudentBean student, int position, int teacherId) {
        this.school = school;
        this.student = student;
        this.position = position;
        this.teacherId = teacherId;
        keepArguments();
    }

    /**
     * Keeps the values in the arguments, which survive a re-creation of the dialog. The listener
     * cannot be kept: a re-created dialog saves to the server without reporting back to the list.
     */
    private void keepArguments() {
        Bundle args = new Bundle();
        args.putSerializable("school", school);
        args.putSerializable("student", student);
        args.putInt("position", position);
        args.putInt("teacherId", teacherId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme without a title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            school = (SchoolBean) getArguments().getSerializable("school");
            student = (StudentBean) getArguments().getSerializable("student");
            // position is stored explicitly, so a re-created add-mode dialog gets -1 back rather
            // than the getInt default of 0.
            position = getArguments().getInt("position");
            teacherId = getArguments().getInt("teacherId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_edit_student, null);
        initView();
        return view;
    }

    private void initView() {
        iv_avatar = view.findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(clickAvatar);
        tv_edit_title = view.findViewById(R.id.tv_edit_title);
        tv_delete = view.findViewById(R.id.tv_delete);
        // Delete is wired only here, so the delete request can only be sent when position is above
        // -1.
        if (position > -1) {
            tv_edit_title.setText("修改学员");
            tv_delete.setOnClickListener(clickDelete);
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_edit_title.setText("新增学员");
            tv_delete.setVisibility(View.GONE);
        }
        tv_save = view.findViewById(R.id.tv_save);
        et_name = view.findViewById(R.id.et_name);
        et_nikname = view.findViewById(R.id.et_nikname);
        et_number = view.findViewById(R.id.et_number);
        // Consumes editor actions that come without a key event, and Enter presses, so the field
        // skips its default handling of them.
        et_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (null == event) {
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;

            }
        });
        // Fills only the non-empty values; copying the remote URL into avatarPath counts the
        // avatar as present, so saving does not demand a new picture.
        if (student != null) {
            if (!TextUtils.isEmpty(student.getImageUrl())) {
                avatarPath = student.getImageUrl();
                Glide.with(iv_avatar.getContext())
                        .load(student.getImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.icon_head))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_avatar);
            }
            if (!TextUtils.isEmpty(student.getName())) {
                et_name.setText(student.getName());
            }

            if (!TextUtils.isEmpty(student.getNickName())) {
                et_nikname.setText(student.getNickName());
            }

            if (!TextUtils.isEmpty(student.getNumber())) {
                et_number.setText(student.getNumber());
            }

        }
        // The back button only dismisses; nothing entered is sent.
        view.findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_save.setOnClickListener(clickSave);
    }

    private View.OnClickListener clickAvatar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Write permission is checked before camera permission; when either is missing it is
            // requested and the tap ends, so the user taps again after granting.
            if (!AccessPermission.hasWritePermission()) {
                AccessPermission.accessWritePermission(getActivity());
                return;
            }

            if (!AccessPermission.hasCameraPermission()) {
                AccessPermission.accessCameraPermission(getActivity());
                return;
            }

            // Opens a single-image picker with a camera option and a square crop; the pick comes
            // back under CHOOSE_REQUEST and is handled in onActivityResult.
            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)//多选or单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.8f)// glide 加载图片大小 0~1之间
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(true)// 是否裁剪
                    .withAspectRatio(1, 1)
                    .compress(false)// 是否压缩
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .compressSavePath(FileUtils.getPath())//压缩图片保存地址
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(null)// 是否传入已选图片
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                    .rotateEnabled(true)// 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .videoQuality(1)// 视频录制质量 0 or 1
                    .videoMaxSecond(15)// 显示视频的最大秒数
                    .videoMinSecond(10)// 显示视频的最小秒数
                    .recordVideoSecond(120)//视频秒数录制
                    .isDragFrame(true)//是否可拖动裁剪框
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The keyboard is hidden before the framework dismissal; because the success paths call
        // the specific listener method and then dismiss(), finishEdit comes after addStudnet,
        // editStudent or deleteStudent.
        SoftKeyboard.hideKeyboard(getActivity(), et_name);
        super.onDismiss(dialog);
        if (listener != null) {
            listener.finishEdit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a successful pick from the selector is handled; other results leave the avatar
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single-select mode, so the first entry is the picked image.
            final LocalMedia media = selectList.get(0);
            if (media != null) {
                // A cropped image has its own file, so the crop path is used when present; the new
                // local path no longer equals the student's URL, so the next save uploads it.
                if (media.isCut()) {
                    avatarPath = media.getCutPath();
                    Glide.with(iv_avatar.getContext())
                            .load(media.getCutPath())
                            .apply(new RequestOptions().placeholder(R.drawable.icon_head))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(iv_avatar);

                } else {
                    avatarPath = media.getPath();
                    Glide.with(iv_avatar.getContext())
                            .load(media.getPath())
                            .apply(new RequestOptions().placeholder(R.drawable.icon_head))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(iv_avatar);
                }
            }
        }

    }

    private View.OnClickListener clickDelete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the keyboard and asks for confirmation first; the negative button only closes
            // the alert.
            SoftKeyboard.hideKeyboard(getActivity(), et_name);
            new AlertDialog.Builder(getActivity())
                    .setMessage("\n" + " " + "您确定删除该学员信息吗？" + " " + "\n")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }

                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Only the positive button sends the delete request; its loading state and
                    // result are handled in studentsDelete.
                    studentsDelete();
                }
            }).show();
        }
    };

    private View.OnClickListener clickSave = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each check stops at the first empty field with its own toast, in the order avatar,
            // name, nickname, number.
            if (TextUtils.isEmpty(avatarPath)) {
                ToastUtils.showShort("请添加学员头像");
                return;
            }
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                ToastUtils.showShort("请填写学员姓名");
                return;
            }

            if (TextUtils.isEmpty(et_nikname.getText().toString())) {
                ToastUtils.showShort("请填写学员昵称");
                return;
            }

            if (TextUtils.isEmpty(et_number.getText().toString())) {
                ToastUtils.showShort("请填写学员编号");
                return;
            }
            // Removes all whitespace, so " ab - 12345 " becomes "ab-12345" before the format
            // check.
            String editStudentNum = et_number.getText().toString().trim().replaceAll("\\s*", "").replaceAll("\n", "").replaceAll("\r", "");
            // Two to seven Latin letters, a hyphen, then four to six digits: "ab-12345" matches,
            // while "a-12345" (one letter) and "ab-123" (three digits) do not.
            Pattern pattern = Pattern.compile("^[a-zA-Z]{2,7}-\\d{4,6}$");
            Matcher matcher = pattern.matcher(editStudentNum);
            if (!matcher.matches()) {
                ToastUtils.showShort("学号不匹配");
                return;
            }

            // The check runs before upper-casing, so either case is accepted and "ab-12345" is
            // sent as "AB-12345".
            studentNum = editStudentNum.toUpperCase();
            if (student != null) {
                // An unchanged avatar still holds the student's URL, so the upload is skipped and
                // that URL is reused; a newly picked local path differs and goes through
                // uploadAvatar, as does every new student.
                if (!TextUtils.isEmpty(student.getImageUrl()) && student.getImageUrl().equals(avatarPath)) {
                    avatarUrl = student.getImageUrl();
                    editStudent();
                } else {
                    uploadAvatar();
                }
            } else {
                uploadAvatar();
            }
        }
    };


    /**
     * Shared by all requests; created on first use and reused for every status message.
     */
    LoadingDialog loadingDialog;

    /**
     * The three helpers post to the UI thread, since the upload callbacks may arrive on another
     * thread.
     */
    void showLodingDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity());
                }
                loadingDialog.show();
            }
        });
    }

    void showLodingDialog(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
                loadingDialog.show(message);
            }
        });
    }

    void dismissLodingDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void uploadAvatar() {
        showLodingDialog("上传图片");
        ALiUploadFileUtil aLiUploadFileUtil = new ALiUploadFileUtil(getActivity(), 0, avatarPath);
        aLiUploadFileUtil.putObjectRequest(new ALiUploadFileUtil.UpLoadFileToAliListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String path) {
                // The returned path becomes the avatar URL, then the add or edit request follows;
                // the add request is sent only when teacherId is positive.
                dismissLodingDialog();
                avatarUrl = path;
                if (student == null) {
                    if (teacherId > 0) {
                        addStudent();
                    }
                } else {
                    editStudent();
                }
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Computed in double so that, for example, 512 of 2048 bytes gives 0.25 × 100 = 25
                // rather than the 0 that long division would give; each progress event shows the
                // loading dialog again with the new percentage.
                showLodingDialog("图片上传 " + (int) ((double) currentSize / totalSize * 100) + "%");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Hides the loader and shows a toast; the form stays open so the user can save
                // again.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLodingDialog();
                        ToastUtils.showShort("图片上传异常");
                    }
                });

            }
        });
    }

    private void studentsDelete() {
        // On success the listener removes the student and the dialog closes; on error only a toast
        // with the error message appears and the dialog stays open.
        RetrofitClient.getInstance().create(ApiService.class).studentsDelete(student.getId() + "")
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shown when the request is subscribed, before the response arrives.
                        showLodingDialog("删除中");
                    }
                }).subscribe(new Consumer<MyBaseResponse>() {
            @Override
            public void accept(MyBaseResponse response) throws Exception {
                dismissLodingDialog();
                if (listener != null) {
                    listener.deleteStudent(student);
                }
                dismiss();
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                dismissLodingDialog();
                ToastUtils.showShort(throwable.message);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        });

    }


    private void addStudent() {
        // Sends the current field texts together with the uploaded URL and the normalized number.
        RetrofitClient.getInstance().create(ApiService.class).studentsAdd(teacherId, school.getId(), avatarUrl,
                et_name.getText().toString(), et_nikname.getText().toString(), studentNum)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLodingDialog("添加中");
                    }
                }).subscribe(new Consumer<MyBaseResponse<String>>() {
            @Override
            public void accept(MyBaseResponse<String> stringMyBaseResponse) throws Exception {
                dismissLodingDialog();
                // Only a response carrying a new student id counts as success; otherwise the
                // loader closes and the dialog stays open without a message.
                if (stringMyBaseResponse != null && !TextUtils.isEmpty(stringMyBaseResponse.getStudentId())) {
                    // Builds the student locally from the returned id and the form values, so the
                    // listener can add it to its list without fetching it.
                    student = new StudentBean();
                    student.setId(Integer.parseInt(stringMyBaseResponse.getStudentId()));
                    student.setImageUrl(avatarUrl);
                    student.setName(et_name.getText().toString());
                    student.setNickName(et_nikname.getText().toString());
                    student.setNumber(studentNum);
                    student.setSchoolId(Integer.parseInt(school.getId()));
                    student.setTeacherId(teacherId);
                    student.setStatus(0);
                    if (listener != null) {
                        listener.addStudnet(student);
                    }
                    dismiss();
                }
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                dismissLodingDialog();
                ToastUtils.showShort(throwable.message);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    private void editStudent() {
        // Sends the student's id as a string together with the current form values.
        RetrofitClient.getInstance().create(ApiService.class).studentsEdit(student.getId() + "", avatarUrl, et_name.getText().toString(), et_nikname.getText().toString(), studentNum)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLodingDialog("修改中");
                    }
                }).subscribe(new Consumer<MyBaseResponse>() {
            @Override
            public void accept(MyBaseResponse myBaseResponse) throws Exception {
                dismissLodingDialog();
                // A status of 0 counts as success; the same student object is updated in place and
                // passed back with its list position.
                if (myBaseResponse.getStatus() == 0) {
                    // avatarUrl is set by clickSave or by the upload before this request, so the
                    // check only skips an empty value.
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        student.setImageUrl(avatarUrl);
                    }
                    student.setName(et_name.getText().toString());
                    student.setNickName(et_nikname.getText().toString());
                    student.setNumber(studentNum);
                    if (listener != null) {
                        listener.editStudent(student, position);
                    }
                    dismiss();
                }
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                dismissLodingDialog();
                ToastUtils.showShort(throwable.message);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    /**
     * Set by the host after construction and not kept in the arguments.
     */
    private IOnEditOrResetStudent listener;

    public void setIOnEditOrResetStudent(IOnEditOrResetStudent iOnEditOrResetStudent) {
        this.listener = iOnEditOrResetStudent;
    }

    /**
     * Callbacks for the host list: one per successful server action, plus finishEdit after each
     * dismissal.
     */
    public interface IOnEditOrResetStudent {
        void finishEdit();

        void editStudent(StudentBean student, int position);

        void deleteStudent(StudentBean student);

        void addStudnet(StudentBean student);
    }
}
