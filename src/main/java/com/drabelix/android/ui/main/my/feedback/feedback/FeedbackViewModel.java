/*
 * Backs the feedback form with its text fields, its list of image slots and a single-shot event
 * that asks the fragment to open the picker. The image list holds picked images and, while there
 * is room, ends in an empty slot whose path is null. addImage and deleteImg keep that shape after
 * picks and deletes. submit checks both text fields, joins the image paths with commas, posts
 * everything through the repository and closes the screen on success.
 */
package com.drabelix.android.ui.main.my.feedback.feedback;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FeedbackViewModel extends BaseViewModel<DataRepository> {
    /**
     * Image limit the fragment uses to work out how many more images can be picked.
     */
    public int totalCount = 3;
    public ObservableField<String> editContent = new ObservableField<>();
    public ObservableField<String> editPhone = new ObservableField<>();
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableList<FeedbackImgItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<FeedbackImgItemViewModel> itemBinding =
            ItemBinding.of(BR.viewModel, R.layout.lay_feedback_imgitem);


    /**
     * 返回点击事件
     */
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            submit();
        }
    });

    public FeedbackViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * 初始化第一张图片
     */
    public void initImgList() {
        // The size check makes repeated init calls harmless.
        if(observableList.size() == 0) {
            FeedbackImgItemViewModel viewModel =
                    new FeedbackImgItemViewModel(FeedbackViewModel.this, null);
            observableList.add(viewModel);
        }
    }

    public void addImage(int position, List<LocalMedia> medias) {
        // Positions below totalCount remove the tapped slot, append each picked item, and add a
        // new empty slot if fewer than three slots remain. For example, an empty slot plus two
        // picks becomes a, b, empty; a, b, empty with the empty slot at 2 tapped and one pick
        // becomes a, b, c, with no placeholder.
        if(position < totalCount) {
            observableList.remove(position);
            for(LocalMedia media: medias) {
                if(media != null) {
                    String path;
                    // Cropped items use the crop output path and the rest use the original path;
                    // null entries are skipped.
                    if(media.isCut()) {
                        path = media.getCutPath();
                        FeedbackImgItemViewModel viewModel =
                                new FeedbackImgItemViewModel(FeedbackViewModel.this, path);
                        observableList.add(viewModel);
                    } else {
                        path = media.getPath();
                        FeedbackImgItemViewModel viewModel =
                                new FeedbackImgItemViewModel(FeedbackViewModel.this, path);
                        observableList.add(viewModel);
                    }
                }
            }
            if(observableList.size() < 3) {
                FeedbackImgItemViewModel viewModel =
                        new FeedbackImgItemViewModel(FeedbackViewModel.this, null);
                observableList.add(viewModel);
            }
        } else {
            // In this branch only the first picked item is used, and it replaces the path of the
            // existing slot at position.
            LocalMedia media = medias.get(0);
            if(media != null) {
                String path;
                if(media.isCut()) {
                    path = media.getCutPath();
                    observableList.get(position).imgPath.set(path);
                } else {
                    path = media.getPath();
                    observableList.get(position).imgPath.set(path);
                }
            }
        }

    }

    public void deleteImg(int position) {
        // After removal, an empty slot is appended only if the last slot now holds an image. For
        // example, deleting b from a, b, c gives a, c, empty, while deleting a from a, b, empty
        // gives b, empty with nothing added.
        observableList.remove(position);
        if(!TextUtils.isEmpty(observableList.get(observableList.size() - 1).imgPath.get())) {
            FeedbackImgItemViewModel viewModel =
                    new FeedbackImgItemViewModel(FeedbackViewModel.this, null);
            observableList.add(viewModel);
        }
    }

    public void submit() {
        // Content is checked before contact, so only the first missing field is reported.
        if(TextUtils.isEmpty(editContent.get())) {
            ToastUtils.showShort("请输入反馈内容");
        } else if(TextUtils.isEmpty(editPhone.get())) {
            ToastUtils.showShort("请输入联系方式");
        } else {
            HashMap<String, String> params = new HashMap<>();
            if(!TextUtils.isEmpty(editContent.get())) {
                params.put("content", editContent.get());
            }
            if(!TextUtils.isEmpty(editPhone.get())) {
                params.put("mobile", editPhone.get());
            }
            // Paths are gathered only when there is more than one slot. Each non-empty path is
            // followed by a comma and the last comma is then removed, so a, b, empty sends "a,b".
            if(observableList.size() > 1) {
                StringBuffer buffer = new StringBuffer();
                for(FeedbackImgItemViewModel itemViewModel: observableList) {
                    if(!TextUtils.isEmpty(itemViewModel.imgPath.get())) {
                        buffer.append(itemViewModel.imgPath.get() + ",");
                    }
                }
                buffer.deleteCharAt(buffer.length() - 1);
                if(!TextUtils.isEmpty(buffer)) {
                    params.put("image", buffer.toString());
                }
            }
            // A progress dialog shows on subscribe. Success closes the screen, an error hides the
            // dialog and shows a short toast, and completion hides the dialog.
            addSubscribe(model.feedBackQuestion(params)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog("正在提交，请稍后");
                        }
                    }).subscribe(new Consumer<MyBaseResponse>() {
                        @Override
                        public void accept(MyBaseResponse response) throws Exception {
                            finish();
                        }
                    }, (Consumer) new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                            dismissDialog();
                            ToastUtils.showShort("发送失败");
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            dismissDialog();
                        }
                    }));
        }

    }

    /**
     * Carries the index of the tapped slot as a single-shot event, which the fragment observes to
     * open the picker.
     */
    public class UIChangeObservable {
        //添加图片
        public SingleLiveEvent<Integer> addImage = new SingleLiveEvent<>();
    }

}
