/*
 * Backs the screen for submitting a piece of work. It loads the user's babies and open activities
 * from the repository, uploads a chosen picture, collects voice clips, and posts everything as one
 * form map. A picture path goes through compressWithRx, which compresses files over 4 MB.
 * uploadFile then records the width-to-height ratio and stores the returned URL in imageUrl.
 * submitCommand checks canSubmit, then submitProduction validates the fields, builds the map from
 * the current baby, text fields, voice list and selectedGame, and passes it to
 * addProductionCustomer. A successful post locks submission, sends the close message and requests
 * points through addIntegral. The view handles one-off actions through the events on uc.
 */
package com.drabelix.android.ui.main.course.watch.addproduction;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.bean.UserWorksActivity;
import com.drabelix.android.bean.VoiceBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.FileSizeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.ImageUtils;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AddProductionViewModel extends BaseViewModel<DataRepository> {
    /**
     * When left empty, submitProduction leaves clazz_id out of the form.
     */
    public String courseId = "";
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> instrucation = new ObservableField<>();
    /**
     * Only getWorksActivity sets this, and only to true, when the server returns at least one
     * activity; nothing here turns it back to false.
     */
    public ObservableField<Boolean> isShowActivity = new ObservableField<>(false);
    /**
     * Updated by isJionActivityCommand; submitProduction does not read it, and sends an activity
     * only when selectedGame is set.
     */
    public ObservableField<Boolean> isJoinActivity = new ObservableField<>(false);
    /**
     * Filled from the server response after a successful submission.
     */
    public String productionId = "";
    /**
     * Points reported by the last successful addIntegral call; it is stored before
     * showAddResultDialog fires, so a listener sees the new value.
     */
    public int integral = 0;
    /**
     * Turns false once the server accepts a submission, so submitCommand refuses a second post. It
     * goes back to true on a non-zero status or a request error. After changing it, call
     * setSubmitColor so the button color follows.
     */
    public boolean canSubmit = true;
    public ObservableField<Integer> submitColor = new ObservableField<>(R.color.app_yellow);
    //    发送的图片的宽高比
    public double ratio = 1.0d;
    //封装一个界面发生改变的观察者
    public AddProductionViewModel.UIChangeObservable uc = new AddProductionViewModel.UIChangeObservable();
    /**
     * 当前选中宝贝的位置
     */
    private int currentBabyIndex = 0;
    private boolean canUpload = true;
    /**
     * Null until getWorksActivity receives a non-empty list; it holds the list reference exactly
     * as returned.
     */
    private List<UserWorksActivity> gamesList;
    /******************************我的宝贝******************************************/
    public ObservableList<MyBabyItemViewModel> observableBabyList = new ObservableArrayList<>();
    public ItemBinding<MyBabyItemViewModel> itemBabyBinding = ItemBinding.of(BR.viewModel, R.layout.lay_my_baby_item);
    /******************************语音******************************************/
    public ObservableList<VoiceItemViewModel> observableVoiceList = new ObservableArrayList<>();
    public ItemBinding<VoiceItemViewModel> itemVoiceBinding = ItemBinding.of(BR.viewModel, R.layout.lay_vocie_item);
    /**
     * Custom adapter that wires play and stop taps and the playing animation for each voice row.
     */
    public VoiceItemAdapter<VoiceItemViewModel> itemVoiceAdapter = new VoiceItemAdapter<>();
    //点击关闭页面
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    //点击选择图片
    public BindingCommand choosePictureCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.choosePicture.call();
        }
    });
    //点击添加语音
    public BindingCommand addVoiceCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.showRecordDialog.call();
        }
    });
    /**
     * Copies a toggle's checked state into isJoinActivity.
     */
    public BindingCommand<Boolean> isJionActivityCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isJoin) {
            isJoinActivity.set(isJoin);
        }
    });
    //展开游戏列表页
    public BindingCommand selectedGameCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both checks keep the dialog closed before activities have loaded or when the server
            // offered none.
            if (gamesList != null && gamesList.size() > 0) {
                uc.showGameDialog.setValue(gamesList);
            }
        }
    });
    //提交参赛作品
    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // canSubmit turns false only after a successful post, so this blocks sending the same
            // work twice.
            if (!canSubmit) {
                ToastUtils.showShort("您不能添加重复数据");
                return;
            }
            submitProduction();
        }
    });
    /**
     * When non-null, its id goes into the form as activity_id; null means the work joins no
     * activity.
     */
    public UserWorksActivity selectedGame;

    public AddProductionViewModel(Application application, DataRepository repository) {
        super(application, repository);
        // Sets the button color to match the starting canSubmit value of true.
        setSubmitColor();
    }

    /**
     * Maps canSubmit to a color resource: yellow while submission is allowed, gray after a
     * submission has been accepted.
     */
    public void setSubmitColor() {
        if (canSubmit) {
            submitColor.set(R.color.app_yellow);
        } else {
            submitColor.set(R.color.gray);
        }
    }


    /********************************操作开始*******************************************/
    public void setSelectedBaby(int index) {
        // Unmarks the previous row before moving the index, so the old and new rows switch state
        // together. index must be a valid position, or get throws.
        observableBabyList.get(currentBabyIndex).isSelected.set(0);
        currentBabyIndex = index;
        observableBabyList.get(currentBabyIndex).isSelected.set(1);
    }

    public void setSingleBaby(BabyBean babyBean) {
        // Marks the bean as current so the new row starts in the selected state.
        babyBean.setCurrent(1);
        MyBabyItemViewModel babyItemViewModel = new MyBabyItemViewModel(this, babyBean);
        observableBabyList.add(babyItemViewModel);
    }
    /********************************操作结束*******************************************/


    /********************************数据交互开始*******************************************/
    //获取宝贝列表
    public void getBabyAll() {
        Disposable subscribe = model.getBabyAll()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<BabyBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<BabyBean>> myResponse) throws Exception {
                        // The list is replaced only when the response holds at least one baby; an
                        // empty or missing list leaves the existing rows untouched.
                        if (myResponse != null && myResponse.getBabyList() != null && myResponse.getBabyList().size() > 0) {
                            // Clearing first keeps repeated loads from duplicating rows.
                            observableBabyList.clear();
                            for (BabyBean bean : myResponse.getBabyList()) {
                                MyBabyItemViewModel babyViewModel = new MyBabyItemViewModel(AddProductionViewModel.this, bean);
                                observableBabyList.add(babyViewModel);
                                if (bean.getCurrent() == 1) {
                                    // The baby flagged current on the server becomes the
                                    // submission target. If several are flagged, the last one
                                    // wins; if none is, currentBabyIndex keeps its previous value.
                                    currentBabyIndex = observableBabyList.indexOf(babyViewModel);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only errors that the exception transformer turned into ResponseThrowable
                        // show a toast; any other error is dropped.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        // Handed to addSubscribe so the request's lifetime is tied to this view model.
        addSubscribe(subscribe);
    }

    //    获取游戏列表
    public void getWorksActivity() {
        Disposable subscribe = model.userWorkActivity()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<UserWorksActivity>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<UserWorksActivity>> myResponse) throws Exception {
                        if (myResponse != null
                                && myResponse.getActivity() != null
                                && myResponse.getActivity().size() > 0) {
                            // Reveals the activity section and keeps the list for
                            // selectedGameCommand.
                            isShowActivity.set(true);
                            gamesList = myResponse.getActivity();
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
                });
        addSubscribe(subscribe);
    }

    //    压缩照片
    public void compressWithRx(String path) {
        // Size is measured in megabytes. A 5.2 MB photo is compressed and the compressed file's
        // path is uploaded; a 3 MB photo is uploaded as is.
        double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB);
        if (fileOrFilesSize > 4) {
            ImageUtils.compressWithRx(path, new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    uploadFile(file.getAbsolutePath());
                }
            });
        } else {
            uploadFile(path);
        }
    }

    /**
     * Appends a recorded clip; its list position becomes its number in the submitted form.
     */
    public void addVoice(VoiceBean voiceBean) {
        VoiceItemViewModel voiceItemViewModel = new VoiceItemViewModel(this, voiceBean);
        observableVoiceList.add(voiceItemViewModel);
    }

    private void uploadFile(String path) {
        int[] widthHeight = ImageUtils.getImageWidthHeight(path);
        double widthD = widthHeight[0];
        double heightD = widthHeight[1];
        // The quotient is rounded half-up to two decimals: 1080 by 1920 pixels gives 0.5625,
        // stored as 0.56. A zero height gives an infinite quotient, which the BigDecimal
        // constructor rejects with NumberFormatException.
        BigDecimal originalRatio = new BigDecimal(widthD / heightD);
        ratio = originalRatio.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // imageUrl changes only in onSuccess. A failed upload leaves it at its previous value, and
        // progress is not shown.
        model.uploadFileToALi(0, path, new ALiUploadFileUtil.UpLoadFileToAliListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String uploadUrl) {
                imageUrl.set(uploadUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
    }


    /**
     * Checks run in order: the upload guard, the image URL, then the title. The first check that
     * fails shows a toast and stops, so no request is sent.
     */
    private void submitProduction() {
        if (!canUpload) {
            ToastUtils.showShort("请勿重复上传");
            return;
        }
        if (TextUtils.isEmpty(imageUrl.get())) {
            ToastUtils.showShort("请上传图片");
            return;
        }
        if (TextUtils.isEmpty(title.get())) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Reads the row at currentBabyIndex, so the baby list must be loaded or set before
        // submitting; an empty list makes get throw.
        map.put("baby_id", observableBabyList.get(currentBabyIndex).bean.get().getId()
                + "");
        map.put("image", imageUrl.get());
        map.put("title", title.get());
        // Sent in Java's double-to-string form, for example 0.56.
        map.put("ratio", ratio + "");
        if (!TextUtils.isEmpty(instrucation.get())) {
            map.put("comment", instrucation.get());
        }
        if (!TextUtils.isEmpty(courseId)) {
            map.put("clazz_id", courseId);
        }
        // Clips are numbered from zero in list order, so two clips add voice0, voice_length0,
        // voice1 and voice_length1.
        if (observableVoiceList.size() > 0) {
            int index = 0;
            for (VoiceItemViewModel bean : observableVoiceList) {
                VoiceBean item = bean.bean.get();
                map.put("voice" + index, item.getContent());
                map.put("voice_length" + index, item.getDuration());
                index++;
            }
        }
        //活动id
        if (selectedGame != null) {
            map.put("activity_id", selectedGame.getId() + "");
        }
        addProductionCustomer(map);
    }

    public void addProductionCustomer(HashMap<String, String> map) {
        Disposable subscribe = model.addProductionCustomer(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog appears on subscribe; both the success and error
                        // consumers dismiss it.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse parkingNetBackBean) throws Exception {
                        dismissDialog();
                        // Status 0 means the work was accepted. Submission is then locked, the
                        // returned id is kept, the screen is told to close through the
                        // token_close_current_view message, and points are requested.
                        if (parkingNetBackBean.getStatus() == 0) {
                            canSubmit = false;
                            setSubmitColor();
                            productionId = parkingNetBackBean.getProductionClientId();
                            Messenger.getDefault().send(parkingNetBackBean, "token_close_current_view");
                            // Points are requested only after acceptance, so a rejected or failed
                            // submission earns none.
                            addIntegral();
                        } else {
                            ToastUtils.showShort("提交异常  错误码 " + parkingNetBackBean.getStatus());
                            canSubmit = true;
                            setSubmitColor();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // A failed request shows the error and still sends the close message, with
                        // an empty string in place of a response body.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                        Messenger.getDefault().send("", "token_close_current_view");
                        // Re-enables the button so the user can try again.
                        canSubmit = true;
                        setSubmitColor();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        addSubscribe(subscribe);
    }

    public void addIntegral() {
        Disposable subscribe = model.addIntegral(4, 0)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<MedalExchangeHistory>>() {
                    @Override
                    public void accept(MyBaseResponse<MedalExchangeHistory> response) throws Exception {
                        // Any status other than 0 is ignored, and the result dialog fires only
                        // after the awarded points are stored in integral.
                        if (response.getStatus() == 0) {
                            integral = response.getAddIntegral();
                            uc.showAddResultDialog.call();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        addSubscribe(subscribe);
    }

    /********************************数据交互结束*******************************************/


    public class UIChangeObservable {
        /**
         * One-off events the view observes, each raised by a command or a response handler above.
         */
        public SingleLiveEvent hideKeyboard = new SingleLiveEvent();
        public SingleLiveEvent choosePicture = new SingleLiveEvent();
        public SingleLiveEvent<Integer> refreshItem = new SingleLiveEvent<>();
        public SingleLiveEvent showRecordDialog = new SingleLiveEvent();
        /**
         * Carries the loaded activity list into the activity picker dialog.
         */
        public SingleLiveEvent<List<UserWorksActivity>> showGameDialog = new SingleLiveEvent();
        public SingleLiveEvent showAddResultDialog = new SingleLiveEvent();

    }
}
