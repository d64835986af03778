/*
 * Lets a teacher fill in a new painting production. The fragment wires five selector rows to
 * dialogs or to a course-picking activity, stores each choice in fields of the shared
 * TeacherAddProductionViewModel and shows it in the bound labels. Choices depend on one another: a
 * level must come before a course and a school before a student, and changing the level clears the
 * course while changing the school clears the student. The view model's choosePicture event opens
 * the PictureSelector gallery, and the returned image path is resolved to a readable local file
 * before it is stored in viewModel.imagePath. A touch outside the title field hides the soft
 * keyboard.
 */
package com.drabelix.android.ui.main.imagination.painting.addproduction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.CourseExtensionBean;
import com.drabelix.android.bean.ProductionLevelBean;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.bean.UploadTagBean;
import com.drabelix.android.databinding.FragmentPaintingAddBinding;
import com.drabelix.android.ui.dialog.DialogAddSchool;
import com.drabelix.android.ui.dialog.DialogChooseUploadTags;
import com.drabelix.android.ui.dialog.DialogProductionLevel;
import com.drabelix.android.ui.dialog.DialogStudentList;
import com.drabelix.android.utils.AccessPermission;
import com.drabelix.android.utils.SoftKeyboard;
import com.drabelix.android.utils.Uri2PathUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class TeacherAddProductionFragment extends BaseFragment<FragmentPaintingAddBinding, TeacherAddProductionViewModel> {
    /**
     * Request code for ChooseCourseExtensionActivity. onActivityResult checks it first and
     * returns, so a course result never reaches the student dialog or the picture handler.
     */
    private static final int REQUEST_CODE_CHOOSE_COURSE = 1001;

    @Override
    public TeacherAddProductionViewModel initViewModel() {
        // Builds the view model through the app-wide factory using the host activity's
        // Application, so getActivity() must be non-null when this runs.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(TeacherAddProductionViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        setOnClickListener();
        setupKeyboardHide();
    }

    /**
     * 设置点击空白处隐藏键盘
     * 只需判断是否点击了输入框
     */
    private void setupKeyboardHide() {
        View rootView = binding.getRoot();
        if (rootView != null) {
            rootView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw coordinates are relative to the screen, which matches
                    // getLocationOnScreen below, so both sides of the hit test use the same frame.
                    int touchX = (int) event.getRawX();
                    int touchY = (int) event.getRawY();
                    
                    // 判断是否点击了输入框（title）
                    boolean isClickInput = false;
                    EditText titleInput = binding.title;
                    // Only a visible title field counts. When it is null or hidden, every touch is
                    // treated as outside and may hide the keyboard.
                    if (titleInput != null && titleInput.getVisibility() == View.VISIBLE) {
                        int[] location = new int[2];
                        titleInput.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        int width = titleInput.getWidth();
                        int height = titleInput.getHeight();
                        
                        // The bounds are inclusive. For example, a title at (40, 200) sized 300x60
                        // takes touches with x in 40..340 and y in 200..260.
                        if (touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height) {
                            isClickInput = true;
                        }
                    }
                    
                    // 如果不是点击输入框，则隐藏键盘
                    if (!isClickInput) {
                        // When a view has focus, the keyboard is hidden against it and its focus
                        // is cleared so the cursor goes away. Without focus, the title field is
                        // used for the hide call instead.
                        View focusView = getActivity().getCurrentFocus();
                        if (focusView != null) {
                            SoftKeyboard.hideKeyboard(getContext(), focusView);
                            focusView.clearFocus();
                        } else if (titleInput != null) {
                            // 即使没有焦点，也尝试隐藏键盘（键盘可能还在显示）
                            SoftKeyboard.hideKeyboard(getContext(), titleInput);
                        }
                    }
                }
                return false; // 返回 false，允许事件继续传递
            });
        }
    }

    /**
     * The listener fields below are set by field initializers when the fragment is built, so they
     * already exist when this runs from initData.
     */
    public void setOnClickListener() {
        binding.layProductionLevel.setOnClickListener(productionLevelClick);
        binding.laySelectSchool.setOnClickListener(selectSchoolClick);
        binding.layStudent.setOnClickListener(studentClick);
        binding.layChooseCourse.setOnClickListener(chooseCourseClick);
        binding.layChooseTags.setOnClickListener(chooseTagsClick);
    }

    /**
     * Level picker. A null pick is ignored. Picking a level with a different id from the current
     * one drops the chosen course, because the course list is opened for a specific level id.
     */
    View.OnClickListener productionLevelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogProductionLevel productionLevel = new DialogProductionLevel();
            productionLevel.setIOnProductionLevelItemClick(new DialogProductionLevel.IOnProductionLevelItemClick() {
                @Override
                public void onProductionLevelItemCallBack(ProductionLevelBean bean) {
                    if (bean == null) {
                        return;
                    }
                    if (viewModel.currentLevel != null && viewModel.currentLevel.getId() != bean.getId()) {
                        viewModel.currentCourse = null;
                        binding.tvCourseName.setText("");
                    }
                    viewModel.currentLevel = bean;
                    // The level is stored even when its name is empty. In that case the label
                    // keeps whatever text it showed before.
                    if (TextUtils.isEmpty(viewModel.currentLevel.getName())) {
                        return;
                    }
                    binding.tvProductionLevel.setText(viewModel.currentLevel.getName());
                }
            });
            productionLevel.show(getActivity().getFragmentManager(), "DialogProductionLevel");
        }
    };

    /**
     * School picker. Any non-null school discards the current student and resets
     * selectedStudentIndex to -1, because the student dialog is built from currentSchool.
     */
    View.OnClickListener selectSchoolClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogAddSchool dialogAddSchool = new DialogAddSchool();
            dialogAddSchool.setIOnSchoolItemClick(new DialogAddSchool.IOnSchoolItemClick() {
                @Override
                public void IOnSchoolItemCallBack(SchoolBean bean) {
                    if (bean == null) {
                        return;
                    }
                    viewModel.currentSchool = bean;
                    viewModel.currentStudent = null;
                    selectedStudentIndex = -1;
                    binding.tvSelectSchool.setText(viewModel.currentSchool.getName());
                    // Resets the student label to the same name/number shape that is written when
                    // a student is picked.
                    binding.tvStudent.setText("xxx/000000");
                }
            });
            dialogAddSchool.show(getActivity().getFragmentManager(), "DialogAddSchool");
        }
    };

    /**
     * Position of the student last picked in DialogStudentList, or -1 when there is none. It is
     * handed back to the dialog on reopen and reset whenever the school changes.
     */
    int selectedStudentIndex = -1;
    /**
     * Non-null only while a student dialog is open: it is set in onClick and cleared in
     * finishStudent. While it is set, onActivityResult forwards non-course results to it.
     */
    DialogStudentList studentDialog = null;
    View.OnClickListener studentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewModel.currentSchool != null) {
                // teacherId must hold a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException and the dialog is not shown.
                studentDialog = new DialogStudentList(viewModel.currentSchool, selectedStudentIndex, Integer.parseInt(viewModel.teacherId));
                studentDialog.setIOnClickStudent(new DialogStudentList.IOnClickStudent() {
                    @Override
                    public void OnClickStudent(StudentBean currentStudent, int currentIndex) {
                        viewModel.currentStudent = currentStudent;
                        selectedStudentIndex = currentIndex;
                        // A null student clears viewModel.currentStudent but leaves the old label
                        // text in place.
                        if (viewModel.currentStudent != null) {
                            binding.tvStudent.setText(viewModel.currentStudent.getName() + "/" + viewModel.currentStudent.getNumber());
                        }
                    }

                    @Override
                    public void finishStudent() {
                        studentDialog = null;
                    }
                });
                studentDialog.show(getActivity().getFragmentManager(), "student");
            } else {
                // With no school chosen yet, the dialog is not opened and a toast asks for a
                // campus first.
                ToastUtils.showShort("请先选择校区");
            }
        }
    };

    View.OnClickListener chooseCourseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A level is required, because its id and name are passed to the activity as the
            // grade_id and grade_name extras.
            if (viewModel.currentLevel == null) {
                ToastUtils.showShort("请先选择作品级别");
                return;
            }
            Intent intent = new Intent(getActivity(), ChooseCourseExtensionActivity.class);
            intent.putExtra("grade_id", viewModel.currentLevel.getId());
            intent.putExtra("grade_name", viewModel.currentLevel.getName());
            // Started from the host activity with REQUEST_CODE_CHOOSE_COURSE. onActivityResult
            // below matches that code and reads the pick from the "result_course" extra.
            getActivity().startActivityForResult(intent, REQUEST_CODE_CHOOSE_COURSE);
        }
    };

    View.OnClickListener chooseTagsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same test that decides row visibility, so a click does nothing while tag
            // upload is not offered.
            if (!viewModel.showUploadTagRow()) {
                return;
            }
            // The dialog receives the current options and selection. On confirm, the chosen list
            // goes to the view model first, then the label is rebuilt from the view model's text.
            DialogChooseUploadTags dialog = new DialogChooseUploadTags(
                    getActivity(),
                    viewModel.uploadTagOptions,
                    viewModel.selectedTags
            );
            dialog.setOnConfirmListener(new DialogChooseUploadTags.OnConfirmListener() {
                @Override
                public void onConfirm(List<UploadTagBean> selected) {
                    viewModel.applySelectedUploadTags(selected);
                    updateSelectedTagNames();
                }
            });
            dialog.show();
        }
    };

    /**
     * The tag row and its divider are always shown or hidden together. This runs only when
     * uploadTagsLoaded fires, so until then the row keeps the visibility set by the layout.
     */
    private void updateUploadTagRowVisibility() {
        boolean visible = viewModel.showUploadTagRow();
        binding.layChooseTags.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.dividerChooseTags.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateSelectedTagNames() {
        String names = viewModel.getSelectedTagNamesText();
        // Empty text is cleared so the hint prompting for a tag choice appears instead.
        if (TextUtils.isEmpty(names)) {
            binding.tvTagNames.setText("");
            binding.tvTagNames.setHint("请选择标签");
        } else {
            binding.tvTagNames.setText(names);
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.uploadTagsLoaded.observe(this, v -> updateUploadTagRowVisibility());
        viewModel.uc.hideKeyboard.observe(this, v -> {
            SoftKeyboard.hideKeyboard(getContext(), binding.title);
        });
        viewModel.uc.choosePicture.observe(this, v -> {
            // Without write permission, only the permission request is made. Nothing here reopens
            // the gallery afterwards, so choosePicture has to fire again.
            if (!AccessPermission.hasWritePermission()) {
                AccessPermission.accessWritePermission(getActivity());
            } else {
                // Single-image selection with the camera option, free-style cropping and no
                // compression. The result comes back under PictureConfig.CHOOSE_REQUEST, and the
                // compress save path is computed at the moment this runs.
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
                        .isCamera(true)//是否显示拍照按钮
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.8f)// glide 加载图片大小 0~1之间
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .enableCrop(true)// 是否裁剪
                        .compress(false)// 是否压缩
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .isGif(false)//是否显示gif图片
                        .compressSavePath(getCompressSavePath())// 剪切后保存的图片压缩后地址
                        .freeStyleCropEnabled(true)  // 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .openClickSound(true)// 是否开启点击声音
                        .selectionMedia(null)// 不传入已选图片
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .videoQuality(1)
                        .videoMaxSecond(15)
                        .videoMinSecond(10)
                        .recordVideoSecond(60 * 2)
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    /**
     * 获取/确保文件保存路径
     * 优先使用 FileUtils.getPath() 获取，并确保目录存在
     */
    private String getCompressSavePath() {
        // Tries save locations in order: FileUtils.getPath() (created if missing), then a
        // PictureSelector folder in the external cache, then in the internal cache, and finally
        // FileUtils.getPath() unchecked.
        try {
            // 优先使用 FileUtils 获取标准路径
            String path = FileUtils.getPath();
            if (path != null && !path.isEmpty()) {
                // 确保目录存在
                File file = new File(path);
                if (!file.exists()) {
                    boolean created = file.mkdirs();
                    if (!created) {
                        // If mkdirs fails, path becomes null so the check below falls through to
                        // the cache directories.
                        path = null; // 创建失败，继续使用备用方案
                    }
                }
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Any exception from the primary lookup is logged, and the cache-directory fallback is
            // tried next.
            Log.e("TeacherAddProduction", "ensureCompressSavePath error", e);
        }
        
        // 备用方案：使用应用专属缓存目录
        File cacheDir = null;
        if (getActivity() != null) {
            cacheDir = getActivity().getExternalCacheDir();
        }
        // The internal cache is used only when the external cache is unavailable.
        if (cacheDir == null && getContext() != null) {
            cacheDir = getContext().getCacheDir();
        }
        
        if (cacheDir != null) {
            File picDir = new File(cacheDir, "PictureSelector");
            if (!picDir.exists()) {
                // The result of mkdirs is ignored here; the folder path is returned even if it
                // could not be created.
                picDir.mkdirs();
            }
            return picDir.getAbsolutePath();
        }
        
        // 最后备用方案：使用默认路径
        return FileUtils.getPath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result before the local routing below.
        super.onActivityResult(requestCode, resultCode, data);
        
        // 处理选择课程的结果
        if (requestCode == REQUEST_CODE_CHOOSE_COURSE && resultCode == getActivity().RESULT_OK) {
            if (data != null) {
                CourseExtensionBean courseBean = (CourseExtensionBean) data.getSerializableExtra("result_course");
                if (courseBean != null) {
                    viewModel.currentCourse = courseBean;
                    String title = courseBean.getTitle();
                    String clazzTitle = courseBean.getClazzTitle();
                    TextView tv = binding.tvCourseName;
                    if (tv != null) {
                        String showText = "";
                        // The title is preferred over clazzTitle. If both are empty, the label
                        // stays unchanged even though currentCourse has already been replaced.
                        if (!TextUtils.isEmpty(title)) {
                            showText = title;
                        } else if (!TextUtils.isEmpty(clazzTitle)) {
                            showText = clazzTitle;
                        }
                        if (!TextUtils.isEmpty(showText)) {
                            tv.setText(showText);
                            tv.setTextColor(getResources().getColor(R.color.color_999999));
                        }
                    }
                }
            }
            return;
        }
        
        // 处理学生列表的结果
        if (studentDialog != null) {
            studentDialog.onActivityResult(requestCode, resultCode, data);
        } else {
            // 处理图片选择的结果
            if (resultCode == getActivity().RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Selection mode is single, so only the first entry is used. An empty or missing
                // list ends with a toast asking the user to try again.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.isEmpty()) {
                    ToastUtils.showShort("未选择图片，请重试");
                    return;
                }
                LocalMedia localMedia = selectList.get(0);
                String imagePath = resolveImagePath(localMedia);
                
                if (!TextUtils.isEmpty(imagePath)) {
                    // Setting the observable field lets the binding and the view model pick up the
                    // new path.
                    viewModel.imagePath.set(imagePath);
                } else {
                    ToastUtils.showShort("获取图片失败，请重新选择");
                }
            }
        }
    }

    /**
     * 解析图片路径
     */
    private String resolveImagePath(LocalMedia localMedia) {
        if (localMedia == null) {
            return null;
        }
        
        String path = null;
        
        // 优先级：裁剪后的路径 > 压缩后的路径 > 原始路径
        if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
            path = localMedia.getCompressPath();
        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
            path = localMedia.getPath();
        }
        
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        
        // content:// 路径尝试转换为文件路径
        if (path.startsWith("content://")) {
            String realPath = Uri2PathUtil.getRealPathFromUri(getContext(), Uri.parse(path));
            if (!TextUtils.isEmpty(realPath)) {
                path = realPath;
            }
        }
        
        // 验证文件是否存在
        File file = new File(path);
        if (!file.exists() || !file.isFile() || file.length() <= 0) {
            if (path.startsWith("content://") && getContext() != null) {
                return copyUriToCache(Uri.parse(path));
            }
            return null;
        }
        
        return path;
    }

    /**
     * 复制 Uri 对应的文件到应用缓存目录
     */
    private String copyUriToCache(Uri uri) {
        // A context is needed both for the cache directories and for the ContentResolver.
        if (uri == null || getContext() == null) {
            return null;
        }
        try {
            // The external cache is preferred; the internal cache is used only when the external
            // one is null.
            File externalDir = getContext().getExternalCacheDir();
            if (externalDir == null) {
                externalDir = getContext().getCacheDir();
            }
            if (externalDir == null) {
                return null;
            }
            File tempDir = new File(externalDir, "TeacherProduction");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            // The name comes from the current time in milliseconds and always ends in .jpg,
            // whatever the source format.
            File outFile = new File(tempDir, "img_" + System.currentTimeMillis() + ".jpg");
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            FileOutputStream outputStream = new FileOutputStream(outFile);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            outputStream.close();
            // An empty copy counts as failure, matching the zero-length check in resolveImagePath.
            return outFile.exists() && outFile.length() > 0 ? outFile.getAbsolutePath() : null;
        } catch (Exception e) {
            Log.e("TeacherAddProduction", "copyUriToCache error", e);
            return null;
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout whose generated binding class is FragmentPaintingAddBinding.
        return R.layout.fragment_painting_add;
    }

    @Override
    public int initVariableId() {
        // The binding variable that the view model is assigned to, which the layout uses for its
        // expressions.
        return BR.viewModel;
    }

}
