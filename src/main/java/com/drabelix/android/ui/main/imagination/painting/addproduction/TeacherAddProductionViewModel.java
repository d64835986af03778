/*
 * Backs the screen where a teacher submits a student's artwork. It holds the chosen student,
 * level, course and tags, along with the bound title, evaluation and extra text, and checks that
 * the required fields are filled. It then uploads the picked image to Alibaba Cloud OSS,
 * compressing files over 4 MB first, and posts the production with the returned URL. That URL is
 * kept in imageUrl, so a later submit or AI comment request reuses it instead of uploading again.
 * The AI path shares that upload and writes the generated text into evaluate, while canSubmit and
 * submitColor block and show in-flight submissions.
 */
package com.drabelix.android.ui.main.imagination.painting.addproduction;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.R;
import com.drabelix.android.bean.CourseExtensionBean;
import com.drabelix.android.bean.ProductionLevelBean;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.bean.UploadTagBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.FileSizeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ImageUtils;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class TeacherAddProductionViewModel extends BaseViewModel<DataRepository> {
    /**
     * Filled in from outside by picker results. compressWithRx stops while currentStudent or
     * currentLevel is null, so submitProduction reads their ids without its own null checks.
     */
    public StudentBean currentStudent;
    public SchoolBean currentSchool;
    public ProductionLevelBean currentLevel;
    /**
     * Optional. When it has an id above zero, course_extension_id is sent and the extended text is
     * ignored.
     */
    public CourseExtensionBean currentCourse;
    /** 上传类型标签列表（提交作品时携带 tag_ids） */
    public List<UploadTagBean> uploadTagOptions = new ArrayList<>();
    /** 用户本次上传选中的标签 */
    public List<UploadTagBean> selectedTags = new ArrayList<>();
    /**
     * Read once from the repository in the constructor and sent unchanged as teacher_id.
     */
    public String teacherId;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> evaluate = new ObservableField<>();
    public ObservableField<String> extended = new ObservableField<>();
    /**
     * False from the moment an add request is subscribed until it fails. A successful add finishes
     * the screen, so the flag never needs resetting there.
     */
    public boolean canSubmit = true;
    public ObservableField<Integer> submitColor = new ObservableField<>(R.color.app_yellow);
    /**
     * Width divided by height of the uploaded image, rounded to two decimals. It stays 1 until
     * uploadFile or uploadFileForAI computes it.
     */
    public double ratio = 1;
    public ObservableField<String> imagePath = new ObservableField<>();
    /**
     * Remote URL of the uploaded image, and empty until an upload succeeds. While it is non-empty,
     * both submit and AI comment skip uploading.
     */
    String imageUrl;

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Single-fire events the view observes to carry out UI work the ViewModel cannot do itself.
     */
    public class UIChangeObservable {
        //隐藏软键盘
        public SingleLiveEvent hideKeyboard = new SingleLiveEvent<>();
        public SingleLiveEvent choosePicture = new SingleLiveEvent<>();
        /**
         * Fired after both a successful and a failed tag request, so the view can redraw the tag
         * row either way.
         */
        public SingleLiveEvent uploadTagsLoaded = new SingleLiveEvent<>();
    }
    /**
     * setSubmitColor runs first so the button colour matches the initial canSubmit. The tag
     * request then starts at once, so the row is ready by the time the user needs it.
     */
    public TeacherAddProductionViewModel(Application application, DataRepository model) {
        super(application, model);
        teacherId = model.getTeacherId();
        setSubmitColor();
        loadUploadTagOptions();
    }

    /** 有标签时才展示上传标签行 */
    public boolean showUploadTagRow() {
        return uploadTagOptions != null && !uploadTagOptions.isEmpty();
    }

    /** 拉取上传类型标签 */
    public void loadUploadTagOptions() {
        addSubscribe(model.getUploadTagList()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<UploadTagBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<UploadTagBean>> response) throws Exception {
                        // Cleared before filling so a repeat load replaces the list rather than
                        // appending. A non-zero status or a null tag list leaves it empty, which
                        // hides the row.
                        uploadTagOptions.clear();
                        if (response != null && response.getStatus() == 0 && response.getTagList() != null) {
                            uploadTagOptions.addAll(response.getTagList());
                        }
                        uc.uploadTagsLoaded.call();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or conversion error the options are emptied, so
                        // showUploadTagRow returns false.
                        uploadTagOptions.clear();
                        uc.uploadTagsLoaded.call();
                    }
                }));
    }

    /** 保存选中的上传标签 */
    public void applySelectedUploadTags(List<UploadTagBean> tags) {
        // Elements are copied into this ViewModel's own list, and a null or empty argument simply
        // clears the selection.
        selectedTags.clear();
        if (tags != null && !tags.isEmpty()) {
            selectedTags.addAll(tags);
        }
    }

    /** 选中标签的名称，以“、”分隔 */
    public String getSelectedTagNamesText() {
        if (selectedTags == null || selectedTags.isEmpty()) {
            return "";
        }
        // Names are joined with the Chinese enumeration comma; for example, tags A and B give
        // "A、B".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedTags.size(); i++) {
            if (i > 0) {
                sb.append("、");
            }
            sb.append(selectedTags.get(i).getName());
        }
        return sb.toString();
    }

    /** 选中标签的 id，逗号分隔 */
    public String getSelectedTagIdsParam() {
        if (selectedTags == null || selectedTags.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (UploadTagBean t : selectedTags) {
            // Null entries and ids of zero or below are skipped; for example, ids 3, 0 and 7 give
            // "3,7". If every entry is skipped, the result is empty and tag_ids is left out of the
            // request.
            if (t == null || t.getId() <= 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(t.getId());
        }
        return sb.toString();
    }

    /**
     * Stores a colour resource id, not a colour value, for the bound submit button.
     */
    public void setSubmitColor(){
        if(canSubmit){
            submitColor.set(R.color.app_yellow);
        }else{
            submitColor.set(R.color.gray);
        }
    }

    //返回按钮的点击事件
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //上传图片按钮的点击事件
    public BindingCommand choosePictureCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.choosePicture.call();
        }
    });
    //AI辅助生成点评
    public BindingCommand aiAssistCommentCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            callAIAssistComment();
        }
    });

    //上传按钮的点击事件
    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            compressWithRx();
        }
    });

    /**
     * Checks run in this order, and the first one that fails shows its toast and stops. Once every
     * field passes, an already uploaded image goes straight to submission.
     */
    public void compressWithRx() {
        if(TextUtils.isEmpty(imagePath.get())){
            ToastUtils.showShort("请选择图片");
            return;
        }
        if(currentLevel==null){
            ToastUtils.showShort("请选择级别");
            return;
        }
        if(currentStudent==null){
            ToastUtils.showShort("请选择一个学员");
            return;
        }
        if(TextUtils.isEmpty(title.get())){
            ToastUtils.showShort("请输入标题");
            return;
        }
        if(TextUtils.isEmpty(evaluate.get())){
            ToastUtils.showShort("请输入点评");
            return;
        }
        if(!TextUtils.isEmpty(imageUrl)){
            submitProduction();
        }else{
            // Size is read in MB and compared against 4; only files above that threshold go
            // through compression before upload, smaller ones are uploaded as picked.
            double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(imagePath.get(), FileSizeUtil.SIZETYPE_MB);
            // For example, a 5.2 MB picture is compressed and the compressed file is uploaded,
            // while a 3 MB picture is uploaded as picked.
            if (fileOrFilesSize > 4) {
                ImageUtils.compressWithRx(imagePath.get(), new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        uploadFile(file.getAbsolutePath());
                    }
                });
            } else {
                uploadFile(imagePath.get());
            }
        }
    }

    public void uploadFile(String path){
        int[] widthAndHeight = ImageUtils.getImageWidthHeight(path);
        // For example, a 1920 by 1080 image gives 1.777…, which rounds half up to 1.78 and is
        // later sent as ratio.
        double ratio1 = (double) widthAndHeight[0] / widthAndHeight[1];
        ratio = new BigDecimal(ratio1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        model.uploadFileToALi(0, path, new ALiUploadFileUtil.UpLoadFileToAliListener() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The fraction is computed in double before scaling; for example, 512 of 2048
                // bytes gives 25.
                int progress = (int) (100 * ((double) currentSize / totalSize));
                showDialog("图片上传 " + progress + "%");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                // Caching the URL before submitting lets a retry after a failed add skip the
                // upload.
                imageUrl = url;
                submitProduction();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // imageUrl stays empty here, so the next submit tries the upload again.
                dismissDialog();
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    private void submitProduction(){
        // Blocks a second submission while an add request is in flight.
        if(!canSubmit){
            return;
        }
        // The dialog opened by the upload progress is still showing here, so it is dismissed
        // before the toast.
        if(TextUtils.isEmpty(imageUrl)){
            dismissDialog();
            ToastUtils.showShort("未获取到图片");
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("student_id",""+currentStudent.getId());
        map.put("teacher_id",teacherId);
        map.put("production_level_id",""+currentLevel.getId());
        map.put("picture",imageUrl);
        map.put("name",title.get());
        map.put("ratio",""+ratio);
        map.put("evaluate",evaluate.get());
        // A valid course takes priority; the free-text comment is sent only when no course is
        // chosen and the text is not empty.
        if(currentCourse!=null&&currentCourse.getId()>0) {
            map.put("course_extension_id", "" + currentCourse.getId());
        }else if(!TextUtils.isEmpty(extended.get())){
            map.put("comment",extended.get());
        }
        String tagIds = getSelectedTagIdsParam();
        if (!TextUtils.isEmpty(tagIds)) {
            map.put("tag_ids", tagIds);
        }
        addProductionTeacher(map);
    }

    //添加作品
    public void addProductionTeacher(HashMap<String,String> map) {
        addSubscribe(model.addProductionTeacher(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                        canSubmit = false;
                        setSubmitColor();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        dismissDialog();
                        // Status 0 means the add succeeded. The response is broadcast under the
                        // close-view token before the screen finishes; any other status re-enables
                        // submit and shows the code.
                        if(response.getStatus()==0){
                            ToastUtils.showShort("上传成功");
                            Messenger.getDefault().send(response, "token_close_current_view");
                            finish();
                        }else{
                            ToastUtils.showShort("上传失败，错误码 " + response.getStatus());
                            canSubmit = true;
                            setSubmitColor();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //关闭对话框
                        dismissDialog();
                        // Network errors also broadcast on the close-view token, with an empty
                        // string, but this screen stays open and submitting is allowed again.
                        Messenger.getDefault().send("", "token_close_current_view");
                        canSubmit = true;
                        setSubmitColor();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
        );
    }

    /**
     * A picked image is required. An image already uploaded goes straight to the AI request;
     * otherwise it is uploaded first.
     */
    public void callAIAssistComment() {
        if (TextUtils.isEmpty(imagePath.get())) {
            ToastUtils.showShort("请先上传作品图片");
            return;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            callAICommentWithImageUrl(imageUrl);
            return;
        }
        showDialog("正在上传图片...");
        uploadFileForAI(imagePath.get());
    }

    /**
     * Uploads the picked file as it is, with no size check or compression. It still sets ratio and
     * imageUrl, so a later submit reuses this upload.
     */
    private void uploadFileForAI(String path) {
        int[] widthAndHeight = ImageUtils.getImageWidthHeight(path);
        double ratio1 = (double) widthAndHeight[0] / widthAndHeight[1];
        ratio = new BigDecimal(ratio1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        model.uploadFileToALi(0, path, new ALiUploadFileUtil.UpLoadFileToAliListener() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) (100 * ((double) currentSize / totalSize));
                showDialog("图片上传 " + progress + "%");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                imageUrl = url;
                callAICommentWithImageUrl(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dismissDialog();
                ToastUtils.showShort("图片上传失败，请重试");
            }
        });
    }

    private void callAICommentWithImageUrl(String url) {
        showDialog("正在生成AI点评...");
        // The placeholder replaces any text already typed into the evaluation. Every failure
        // branch below clears the field rather than restoring that text.
        evaluate.set("正在生成AI点评...");
        addSubscribe(model.getAIAssistComment(url)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        dismissDialog();
                        if (response.getStatus() == 0) {
                            // An empty evaluation with status 0 is treated as a failure: the field
                            // is cleared, and the server error is shown if present, otherwise a
                            // fallback message.
                            String content = response.getEvaluate();
                            if (!TextUtils.isEmpty(content)) {
                                evaluate.set(content);
                            } else {
                                evaluate.set("");
                                ToastUtils.showShort(response.getError() != null ? response.getError() : "AI接口返回空内容");
                            }
                        } else {
                            evaluate.set("");
                            ToastUtils.showShort(response.getError() != null ? response.getError() : "AI点评生成失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // Network or conversion errors clear the placeholder so it is not mistaken
                        // for a real comment and submitted.
                        evaluate.set("");
                        ToastUtils.showShort("AI点评生成失败，请重试");
                    }
                })
        );
    }
}
