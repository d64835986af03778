/*
 * Drives a painting-detail screen: it holds every value the layout binds to, loads the detail,
 * likers and comments through the repository, and turns the loaded bean into display fields. The
 * caller sets paintingId, paintingType, the two display flags and manager, then calls
 * queryPaintingDetail; a successful load stores the bean and runs initData, which fills the fields
 * along a type 1 (initTeacherData) or type 2 (initCustomerData) path. Likers and comment pages
 * load separately, through onRefreshCommand or the query methods, with page as the shared paging
 * cursor. Dialog text arrives as Messenger messages and is turned into comment posts, and an RxBus
 * "login_in" event reloads likers and comments.
 */
package com.drabelix.android.ui.main.imagination.painting.detail;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentManager;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.bean.PaintingCommentsBean;
import com.drabelix.android.bean.PaintingDetailBean;
import com.drabelix.android.bean.PaintingGoodUser;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.bean.VoiceBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.dialog.DialogEditBox;
import com.drabelix.android.ui.dialog.DialogShowImage;
import com.drabelix.android.ui.dialog.addcomment.DialogAddComment;
import com.drabelix.android.ui.dialog.share.ShareProductionDialog;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemAdapter;
import com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel;
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightFragment;
import com.drabelix.android.ui.main.my.mystudents.TeacherStudentWorksFragment;
import com.drabelix.android.ui.main.my.userdetail.UserDetailFragment;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.NicknameDisplayUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Every network call goes through the DataRepository model with the scheduler and exception
 * transformers and is registered with addSubscribe. Each successful call updates observable fields
 * or lists that the layout observes. Nearly every user action first checks UserManager.isLogin()
 * and starts the login flow instead of acting when no user is logged in.
 */
public class PaintingDetailViewModel extends BaseViewModel<DataRepository> {
    /**
     * Whole detail response; initData and its helpers read everything through bean.get(), so it is
     * set before initData runs, and the like methods toggle its isgood flag in place.
     */
    public ObservableField<PaintingDetailBean> bean = new ObservableField<>();
    //标题
    public ObservableField<String> title = new ObservableField<>();
    //图片url
    public ObservableField<String> coverUrl = new ObservableField<>();
    //用户头像url
    public ObservableField<String> avatar = new ObservableField<>();
    //昵称
    public ObservableField<String> nickName = new ObservableField<>();
    //作者
    public ObservableField<String> author = new ObservableField<>();
    //描述
    public ObservableField<String> content = new ObservableField<>();
    /**
     * Starts hidden and is only switched to VISIBLE by initCustomerData when the detail has
     * comment text; initData does not hide it again on a later reload.
     */
    public ObservableField<Integer> contentShow = new ObservableField<>(View.GONE);
    //图画下方课程延伸
    public ObservableField<String> courseExtension = new ObservableField<>();
    /**
     * Changed only by applyBelowImageCourseExtension, so it stays hidden unless
     * showBelowImageCourseExtension is set and a non-blank tip is found.
     */
    public ObservableField<Integer> courseExtensionShow = new ObservableField<>(View.GONE);
    //语音
    public ObservableField<Integer> voiceVisibility = new ObservableField<>(View.GONE);
    //时间
    public ObservableField<String> creatTime = new ObservableField<>();
    /**
     * Reset to an empty string by initInstructorBlock on each initData, then replaced if the
     * profile request returns an avatar.
     */
    public ObservableField<String> instructorAvatar = new ObservableField<>("");
    /**
     * Reset to the dash placeholder by initInstructorBlock on each initData, then replaced by the
     * fetched nickname when one comes back.
     */
    public ObservableField<String> instructorNickName = new ObservableField<>("");
    /**
     * Visible only for paintingType 1 with loaded details; see initInstructorBlock.
     */
    public ObservableField<Integer> instructorBlockVisibility = new ObservableField<>(View.GONE);
    /**
     * Recomputed by updateViewTaWorksLinkVisibility; it needs showStudentGalleryLink, type 1 and a
     * student with a positive id.
     */
    public ObservableField<Integer> viewTaWorksLinkVisibility = new ObservableField<>(View.GONE);
    /**
     * Shows the add-evaluation entry; on the customer path it is visible only for a local teacher
     * when no evaluation exists yet, and on the teacher path it is always hidden.
     */
    public ObservableField<Integer> evaluateVisibility = new ObservableField<>(View.GONE);
    /**
     * Shows the edit entry only when an evaluation exists and its evaluateTeacher equals the
     * current user id.
     */
    public ObservableField<Integer> editEvaluateVisibility = new ObservableField<>(View.GONE);
    /**
     * Follows whether the detail's evaluate text is non-empty, for both painting types.
     */
    public ObservableField<Integer> evaluateContentVisibility = new ObservableField<>(View.GONE);
    //作品级别名称
    public ObservableField<String> productionsLevelText = new ObservableField<>("");
    /**
     * Together with productionsLevelText, driven by applyProductionsLevelDisplay from the detail's
     * level name.
     */
    public ObservableField<Integer> productionsLevelVisibility = new ObservableField<>(View.GONE);
    //点赞数
    public ObservableField<Integer> goodCount = new ObservableField<>(0);
    //评论数
    public ObservableField<Integer> commentCount = new ObservableField<>(0);
    //是否点赞
    public ObservableField<Boolean> isLike = new ObservableField<>(false);
    /**
     * Drawable resource ids exposed to the layout as observables; nothing in this class changes
     * them after construction.
     */
    public ObservableField<Integer> liked = new ObservableField<>(R.drawable.pattingdetail_like);
    public ObservableField<Integer> likeNormal = new ObservableField<>(R.drawable.pattingdetail_like_normal);
    //输入框文本
    public ObservableField<String> commentContent = new ObservableField<>();
    /**
     * One-shot events the view observes for effects a bound field cannot express, such as stopping
     * refresh indicators or opening the share sheet.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * The comment item a child reply is aimed at; a "token_commentchild_pushcomment" message is
     * ignored while this is null, and a successful reply sets it back to null.
     */
    public ItemCommentViewModel pushChildMessageVM = null;
    /**
     * Kept so removeRxBus can take the login subscription out of RxSubscriptions.
     */
    private Disposable mSubscription;

    /**
     * The query methods return early while this is 0 or negative, so it is set before the first
     * load.
     */
    public int paintingId = 0;
    /**
     * Value 1 takes the teacher paths (teacher data, teacher voice, instructor block, teacher like
     * call) and 2 the customer paths; any other value skips both data branches in initData but
     * still runs the shared steps.
     */
    public int paintingType = 2;
    /**
     * One-based page number of the next comment page to request; onRefreshCommand resets it to 1
     * and queryPaintingComments advances it only after a non-empty page.
     */
    public int page = 1;
    /**
     * Page size sent with each comment request.
     */
    public int count = 20;
    /**
     * Master switch for the link to the student's gallery; when false the link stays hidden
     * whatever the data holds.
     */
    public boolean showStudentGalleryLink;
    /** 在图片下方展示课程延伸内容 */
    public boolean showBelowImageCourseExtension;
    /**
     * Used as the FragmentManager for DialogEditBox in addEvaluate and editEvaluate, so it is
     * assigned before those commands run.
     */
    public FragmentManager manager;
    /**
     * Share channel reported by ShareProductionDialog; stays -1 until the shareWay callback fires
     * and is sent as-is to productionsShareStatistics.
     */
    private int share_way = -1;

    /**
     * Voice comments rebuilt from the detail; each item gets this view model as its parent, and
     * the layout lay_vocie_item is bound through BR.viewModel.
     */
    public ObservableList<VoiceItemViewModel> observableVoiceList = new ObservableArrayList<>();
    public ItemBinding<VoiceItemViewModel> itemVoiceBinding = ItemBinding.of(BR.viewModel, R.layout.lay_vocie_item);
    /**
     * Adapter instance bound to the voice list instead of the default one.
     */
    public VoiceItemAdapter<VoiceItemViewModel> itemVoiceAdapter = new VoiceItemAdapter<>();

    /**
     * Likers shown under the painting; queryPaintingGoodUsers asks for page 1 with six users, so
     * it holds at most what that request returns.
     */
    public ObservableList<ItemPraisePeopleViewModel> observablePraiseList = new ObservableArrayList<>();
    public ItemBinding<ItemPraisePeopleViewModel> itemPraiseBinding = ItemBinding.of(BR.viewModel, R.layout.lay_workdetail_praise_item);

    /**
     * Comments accumulate across pages; only onRefreshCommand clears the list.
     */
    public ObservableList<ItemCommentViewModel> observableCommentList = new ObservableArrayList<>();
    public ItemBinding<ItemCommentViewModel> itemCommentBinding = ItemBinding.of(BR.viewModel, R.layout.lay_information_item_comment);

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Closes the hosting screen through the base view model.
            finish();
        }
    });
    public BindingCommand viewImageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Passes the already resized cover URL, so the image viewer opens the 1080-wide
            // version rather than the raw image path.
            bundle.putString("imageUrl", coverUrl.get());
            startDialogFragment(DialogShowImage.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand studentAvatarCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Avatar taps go to the student's gallery for type 1 and to the uploader's user page
            // otherwise, and a logged-out user is sent to log in first.
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            if (paintingType == 1) {
                navigateToStudentWorksGallery();
            } else {
                // Without loaded details there is no user id to open, so the tap is ignored.
                if (bean.get() == null || bean.get().getDetails() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // UserDetailFragment receives the id as a String, so the int user id is
                // concatenated into one.
                bundle.putString("userId", "" + bean.get().getDetails().getUserId());
                startContainerActivity(UserDetailFragment.class.getCanonicalName(), bundle);
            }
        }
    });

    public BindingCommand openStudentWorksGalleryCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            // Shares the navigation helper with the avatar tap; that helper shows a toast when no
            // student is attached.
            navigateToStudentWorksGallery();
        }
    });

    public BindingCommand instructorHomeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            if (bean.get() == null || bean.get().getDetails() == null) {
                return;
            }
            int uid = bean.get().getDetails().getUserId();
            // A missing or non-positive user id means there is no profile to open, so the tap does
            // nothing.
            if (uid <= 0) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(uid));
            startContainerActivity(UserDetailFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand closeHintCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public BindingCommand addComment = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            // A non-empty draft is handed to DialogAddComment so the dialog reopens with the text
            // typed earlier; otherwise the dialog opens without arguments.
            if (!TextUtils.isEmpty(commentContent.get())) {
                Bundle bundle = new Bundle();
                bundle.putString("commentContent", commentContent.get());
                startDialogFragment(DialogAddComment.class.getCanonicalName(), bundle);
            } else {
                startDialogFragment(DialogAddComment.class.getCanonicalName());
            }
        }
    });

    //添加评价
    public BindingCommand addEvaluate = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            // The edit box starts from the current draft; each edit is written back to
            // commentContent, so closing and reopening keeps the text, and submitting sends an
            // "add" request.
            DialogEditBox editBox = new DialogEditBox(commentContent.get(), new DialogEditBox.IOnEditContentListener() {
                @Override
                public void pushContentContent(String editContent) {
                    commentContent.set(editContent);
                }

                @Override
                public void submitContentContent(String editContent) {
                    editEvaluate("add", editContent);
                }
            });
            editBox.show(manager, "ShowEditBox");
        }
    });

    //编辑评价
    public BindingCommand editEvaluate = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }
            // Same dialog as the add entry, but a submit sends type "edit" so the existing
            // evaluation is replaced.
            DialogEditBox editBox = new DialogEditBox(commentContent.get(), new DialogEditBox.IOnEditContentListener() {
                @Override
                public void pushContentContent(String editContent) {
                    commentContent.set(editContent);
                }

                @Override
                public void submitContentContent(String editContent) {
                    editEvaluate("edit", editContent);
                }
            });
            editBox.show(manager, "ShowEditBox");
        }
    });

    public BindingCommand likeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }

            // Type 1 uses the teacher like call, which sends the current like state; every other
            // type uses the plain toggle call.
            if (paintingType == 1) {
                likePaintingTeacher();
            } else {
                likePainting();
            }
        }
    });

    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
                return;
            }

            // Shares only once detail data exists; the view observes sharePro and opens the share
            // sheet with that bean.
            if (bean.get() != null) {
                uc.sharePro.setValue(bean.get());
            }
        }
    });

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Page and list are reset before the queries are issued so the first page that returns
            // replaces the old list instead of being appended to it.
            page = 1;
            observableCommentList.clear();
            queryPaintingGoodUsers();
            queryPaintingComments();
        }
    });

    // 加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Relies on page having been advanced by the previous non-empty load, so it requests
            // the next page; after an empty page it asks for the same page again.
            queryPaintingComments();
        }
    });

    public ShareProductionDialog.ShareWay shareWay = new ShareProductionDialog.ShareWay() {
        @Override
        public void shareWay(int way) {
            // The chosen channel is stored so the UMShareListener callback can decide whether to
            // record it.
            share_way = way;
            // Channel 3 is recorded as soon as it is chosen, while channels 1 and 2 are recorded
            // only after the share platform reports success in onResult.
            if (way == 3) {
                productionsShareStatistics();
            }
        }
    };
    public UMShareListener platformActionListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Each successful share requests the points reward before the optional statistics
            // call.
            addIntegral();
            if (share_way == 1 || share_way == 2) {
                productionsShareStatistics();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    public PaintingDetailViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // Messenger listeners are registered in the constructor so dialog messages reach this
        // instance for its whole life, unlike the RxBus subscription, which follows registerRxBus
        // and removeRxBus.
        setMessengerListener();
    }

    /**
     * Each registration is keyed by a token string and by this instance as receiver, and each
     * handler receives a String payload.
     */
    private void setMessengerListener() {
        //输入框通信消息
        Messenger.getDefault().register(this,
                "token_informationdetailviewmodel_editcomment",
                true,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String editContent) {
                        // Empty text is ignored, so clearing the dialog does not wipe the saved
                        // draft.
                        if (!TextUtils.isEmpty(editContent)) {
                            commentContent.set(editContent);
                        }
                    }
                }, String.class);
        //输入框提交
        Messenger.getDefault().register(this,
                "token_informationdetailviewmodel_pushcomment",
                true,
                new BindingConsumer<String>() {
                    @Override
                    public void call(final String editContent) {
                        if (!TextUtils.isEmpty(editContent)) {
                            commentContent.set(editContent);
                            // Parent id 0 posts a top-level comment; the draft is stored first so
                            // it survives if the request fails.
                            addComment(commentContent.get(), 0);
                        }
                    }
                }, String.class);
        //子回复输入框提交
        Messenger.getDefault().register(this,
                "token_commentchild_pushcomment",
                true,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String editContent) {
                        if (!TextUtils.isEmpty(editContent) && pushChildMessageVM != null) {
                            // The reply is attached to the comment whose item view model was
                            // stored as the reply target, using that comment's id as parentId.
                            addComment(editContent, pushChildMessageVM.bean.get().getId());
                        }
                    }
                }, String.class);

    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Every String posted on the RxBus passes through here, and only the "login_in" value
        // triggers a reload.
        mSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // After login, likers and comments are reloaded so per-user state like the liked
                // flag reflects the new account.
                if ("login_in".equals(s)) {
                    onRefreshCommand.execute();
                }
            }
        });
        // Adding to RxSubscriptions lets removeRxBus remove this subscription when the view
        // detaches.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Removing the subscription stops login events from reloading a screen that is no longer
        // attached.
        RxSubscriptions.remove(mSubscription);
    }

    /**
     * Opens the student's works across all teachers; it needs a student with a positive id,
     * otherwise it shows a short toast that no student information is available.
     */
    private void navigateToStudentWorksGallery() {
        if (bean.get() == null || bean.get().getDetails() == null) {
            return;
        }
        StudentBean student = bean.get().getDetails().getStudent();
        if (student == null || student.getId() <= 0) {
            ToastUtils.showShort("暂无学员信息");
            return;
        }
        // A student with neither nickname nor name falls back to the generic word for student, so
        // the title still reads as that name's works.
        String displayName = student.getDisplayNamePreferNick();
        if (TextUtils.isEmpty(displayName)) {
            displayName = "学员";
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("student", student);
        // teacherId "0" together with galleryAllTeachers true asks the gallery for the student's
        // works from every teacher rather than one.
        bundle.putString("teacherId", "0");
        bundle.putString("title", displayName + "的作品");
        bundle.putBoolean("galleryAllTeachers", true);
        startContainerActivity(TeacherStudentWorksFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Hides the link unless all four checks pass: the flag is on, the type is 1, details exist and
     * the student has a positive id.
     */
    private void updateViewTaWorksLinkVisibility() {
        if (!showStudentGalleryLink) {
            viewTaWorksLinkVisibility.set(View.GONE);
            return;
        }
        if (paintingType != 1 || bean.get() == null || bean.get().getDetails() == null
                || bean.get().getDetails().getStudent() == null || bean.get().getDetails().getStudent().getId() <= 0) {
            viewTaWorksLinkVisibility.set(View.GONE);
        } else {
            viewTaWorksLinkVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Runs after each detail load; it returns at once without details, then fills fields by type
     * before the shared steps, which all read the same bean.
     */
    public void initData() {
        if (bean.get() == null || bean.get().getDetails() == null) {
            return;
        }

        // Type 1 hides the evaluation entry here as well as inside initTeacherData, so the teacher
        // path never shows it.
        if (paintingType == 1) {
            evaluateVisibility.set(View.GONE);
            initTeacherData();
        } else if (paintingType == 2) {
            initCustomerData();
        }
        // createTime is used as epoch milliseconds for Date; zero or a negative value clears the
        // label instead of showing the 1970 epoch.
        if (bean.get() != null && bean.get().getDetails() != null && bean.get().getDetails().getCreateTime() > 0) {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            // The date is rendered with the pattern year年month月day日 followed by " 发布", so a valid
            // timestamp yields a text of the form "yyyy年MM月dd日 发布".
            creatTime.set(sdf.format(new Date(bean.get().getDetails().getCreateTime())) + " 发布");
        } else {
            creatTime.set("");
        }
        // The instructor block and link are recomputed on each load, because paintingType or
        // details may differ from the last run.
        initInstructorBlock();
        updateViewTaWorksLinkVisibility();
        // This evaluate check applies to both types, unlike the add and edit entries, which are
        // set only on the customer path.
        if (!TextUtils.isEmpty(bean.get().getDetails().getEvaluate())) {
            evaluateContentVisibility.set(View.VISIBLE);
        } else {
            evaluateContentVisibility.set(View.GONE);
        }
        applyProductionsLevelDisplay();
        // Only isgood == 1 counts as liked; 0 or any other value shows the painting as not liked.
        if (bean.get().getDetails().getIsgood() == 1) {
            isLike.set(true);
        } else {
            isLike.set(false);
        }
    }

    /**
     * Without details the label is hidden; with an empty level name it is hidden and the old text
     * is kept, so the text only matters while it is visible.
     */
    private void applyProductionsLevelDisplay() {
        if (bean.get() == null || bean.get().getDetails() == null) {
            productionsLevelVisibility.set(View.GONE);
            return;
        }
        String levelName = bean.get().getDetails().getProductionsLevelName();
        if (!TextUtils.isEmpty(levelName)) {
            productionsLevelText.set("类别：" + levelName);
            productionsLevelVisibility.set(View.VISIBLE);
        } else {
            productionsLevelVisibility.set(View.GONE);
        }
    }

    /**
     * Reads name, imageLarge and student from the teacher-shaped details; an empty source value
     * leaves the existing field unchanged instead of clearing it.
     */
    private void initTeacherData() {
        PaintingDetailBean.DetailsBean details = bean.get().getDetails();
        //设置标题
        if (!TextUtils.isEmpty(details.getName())) {
            title.set(details.getName());
        }
        //设置图片
        if (!TextUtils.isEmpty(details.getImageLarge())) {
            // The cover is requested at width 1080 and avatars at 60 through addOssResize, so the
            // bound URLs differ from the raw ones in the bean.
            String imageUrl = ALiUploadFileUtil.addOssResize(details.getImageLarge(), 1080);
            coverUrl.set(imageUrl);
        }
        StudentBean st = details.getStudent();
        if (st != null) {
            if (!TextUtils.isEmpty(st.getImageUrl())) {
                avatar.set(ALiUploadFileUtil.addOssResize(st.getImageUrl(), 60));
            }
            // The author line uses the masked display name, preferring the nickname, and is left
            // unchanged if masking yields nothing.
            String displayName = NicknameDisplayUtil.maskedLineFromStudentPreferNick(st);
            if (!TextUtils.isEmpty(displayName)) {
                nickName.set(displayName);
                author.set("作者：" + displayName);
            }
        }

        // 老师作品不展示评价入口
        evaluateVisibility.set(View.GONE);
        // The tip below the image is applied before the voice list and depends on
        // showBelowImageCourseExtension.
        applyBelowImageCourseExtension(details);
        initTeacherVoice();
    }

    /** 图片下方优先展示课程延伸内容，无则使用第一条图评文字 */
    private void applyBelowImageCourseExtension(PaintingDetailBean.DetailsBean details) {
        // Returns without changing anything when the flag is off or no details are passed, which
        // leaves courseExtensionShow hidden.
        if (!showBelowImageCourseExtension || details == null) {
            return;
        }
        String tip = null;
        // Extension text wins only when its id is positive and the text is non-empty; for example,
        // id 0 with text present falls through to the first production comment's text.
        if (details.getCourseExtensionId() > 0 && !TextUtils.isEmpty(details.getExtensionContent())) {
            tip = details.getExtensionContent();
        } else if (details.getProductionCommentList() != null && !details.getProductionCommentList().isEmpty()) {
            PaintingDetailBean.DetailsBean.ProductionCommentListBean cl = details.getProductionCommentList().get(0);
            tip = cl.getCommentText();
        }
        if (!TextUtils.isEmpty(tip)) {
            // A tip made only of whitespace trims to empty and returns early, so a blank line is
            // never displayed.
            String trimmed = tip.trim();
            if (TextUtils.isEmpty(trimmed)) {
                return;
            }
            courseExtension.set(trimmed);
            courseExtensionShow.set(View.VISIBLE);
        }
    }

    /**
     * Builds one voice item per teacher comment entry with no check on the voice fields; the list
     * is cleared only when new entries exist, and visibility follows the final list size.
     */
    private void initTeacherVoice() {
        if (bean.get().getDetails().getCommentList() != null &&
                        bean.get().getDetails().getCommentList().size() > 0) {
            observableVoiceList.clear();
            for (PaintingDetailBean.DetailsBean.CommentListBean bean : bean.get().getDetails().getCommentList()) {
                VoiceBean voiceBean = new VoiceBean();
                voiceBean.setContent(bean.getCommentVoice());
                voiceBean.setDuration(bean.getCommentVoiceLength());
                VoiceItemViewModel itemViewModel = new VoiceItemViewModel(PaintingDetailViewModel.this, voiceBean);
                observableVoiceList.add(itemViewModel);
            }
        }
        // Visibility is derived from the list rather than from the response, so an older list kept
        // after an empty response stays shown.
        if (observableVoiceList.size() > 0) {
            voiceVisibility.set(View.VISIBLE);
        } else {
            voiceVisibility.set(View.GONE);
        }
    }

    /**
     * Reads title, image, babyAvater, nickName and commentText from the customer-shaped details,
     * and then decides which evaluation entry to show.
     */
    private void initCustomerData() {
        // A single space, not null or empty, is set as the author text on this path.
        author.set(" ");
        //设置标题
        if (!TextUtils.isEmpty(bean.get().getDetails().getTitle())) {
            title.set(bean.get().getDetails().getTitle());
        }
        //设置图片
        if (!TextUtils.isEmpty(bean.get().getDetails().getImage())) {
            String imageUrl = ALiUploadFileUtil.addOssResize(bean.get().getDetails().getImage(), 1080);
            coverUrl.set(imageUrl);
        }
        //设置头像
        if (!TextUtils.isEmpty(bean.get().getDetails().getBabyAvater())) {
            String headUrl = ALiUploadFileUtil.addOssResize(bean.get().getDetails().getBabyAvater(), 60);
            avatar.set(headUrl);
        }
        //设置昵称
        if (!TextUtils.isEmpty(bean.get().getDetails().getNickName())) {
            // Only the last character of the nickname is left visible in the displayed name.
            nickName.set(NicknameDisplayUtil.maskLastCharVisible(bean.get().getDetails().getNickName()));
        }

        // The comment text is shown only when present; contentShow is not reset here, so an
        // earlier VISIBLE value stays.
        if (!TextUtils.isEmpty(bean.get().getDetails().getCommentText())) {
            content.set(bean.get().getDetails().getCommentText());
            contentShow.set(View.VISIBLE);
        }
        //设置评论语音
        initCustomerVoice();

        //设置是否展示文字评价按钮
        if (model.getIsTeacherLocal()) {
            // These branches apply only when the local user is a teacher; an existing evaluation
            // hides the add entry, and the edit entry appears only for the teacher who wrote that
            // evaluation.
            if (!TextUtils.isEmpty(bean.get().getDetails().getEvaluate())) {
                evaluateVisibility.set(View.GONE);
                if (UserManager.getUserId().equals(bean.get().getDetails().getEvaluateTeacher())) {
                    editEvaluateVisibility.set(View.VISIBLE);
                } else {
                    editEvaluateVisibility.set(View.GONE);
                }
            } else {
                // No evaluation yet: the teacher may add one, and there is nothing to edit.
                evaluateVisibility.set(View.VISIBLE);
                editEvaluateVisibility.set(View.GONE);
            }
        } else {
            // Non-teachers see no evaluation entry; editEvaluateVisibility is left at its current
            // value.
            evaluateVisibility.set(View.GONE);
        }
    }

    private void initInstructorBlock() {
        // Placeholders are restored before any check so a profile from an earlier load is not
        // shown for a different painting.
        instructorAvatar.set("");
        instructorNickName.set("—");
        if (bean.get() == null || bean.get().getDetails() == null) {
            instructorBlockVisibility.set(View.GONE);
            return;
        }
        if (paintingType != 1) {
            instructorBlockVisibility.set(View.GONE);
            return;
        }
        // The block is shown for type 1 even when no valid user id exists; in that case it keeps
        // the placeholders.
        instructorBlockVisibility.set(View.VISIBLE);
        int uid = bean.get().getDetails().getUserId();
        if (uid <= 0) {
            return;
        }
        loadInstructorUserProfile(uid);
    }

    /**
     * Loads the uploader's profile to fill the instructor avatar and name; status 0 with a user
     * counts as success, and any other result or error keeps the placeholders.
     */
    private void loadInstructorUserProfile(int uid) {
        addSubscribe(model.queryUserInfo(String.valueOf(uid))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<UserBean>>() {
                    @Override
                    public void accept(MyBaseResponse<UserBean> resp) throws Exception {
                        if (resp == null || resp.getStatus() != 0 || resp.getUser() == null) {
                            return;
                        }
                        UserBean u = resp.getUser();
                        // The small avatar is preferred and the big one used only when the small
                        // is empty; both are resized to 60.
                        if (!TextUtils.isEmpty(u.getAvatarSmall())) {
                            instructorAvatar.set(ALiUploadFileUtil.addOssResize(u.getAvatarSmall(), 60));
                        } else if (!TextUtils.isEmpty(u.getAvatarBig())) {
                            instructorAvatar.set(ALiUploadFileUtil.addOssResize(u.getAvatarBig(), 60));
                        }
                        if (!TextUtils.isEmpty(u.getNickName())) {
                            instructorNickName.set(u.getNickName());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 忽略，保留默认占位
                    }
                }));
    }

    /**
     * Keeps only entries where both the voice content and its length are non-empty; like the
     * teacher version, it clears the list only when the response has entries.
     */
    private void initCustomerVoice() {
        if (this.bean.get().getDetails().getProductionCommentList() != null &&
            this.bean.get().getDetails().getProductionCommentList().size() > 0) {
            observableVoiceList.clear();
            for (PaintingDetailBean.DetailsBean.ProductionCommentListBean bean : this.bean.get().getDetails().getProductionCommentList()) {
                // An entry with voice data but no length, or the reverse, is skipped so no player
                // item is built without both.
                if (!TextUtils.isEmpty(bean.getCommentVoice()) && !TextUtils.isEmpty(bean.getCommentVoiceLength())) {
                    VoiceBean voiceBean = new VoiceBean();
                    voiceBean.setContent(bean.getCommentVoice());
                    voiceBean.setDuration(bean.getCommentVoiceLength());
                    VoiceItemViewModel itemViewModel = new VoiceItemViewModel(PaintingDetailViewModel.this, voiceBean);
                    observableVoiceList.add(itemViewModel);
                }
            }
        }

        if (observableVoiceList.size() > 0) {
            voiceVisibility.set(View.VISIBLE);
        } else {
            voiceVisibility.set(View.GONE);
        }
    }

    /**
     * Stored by the repository, not by this view model, so the value outlives this screen.
     */
    public void setHintShareVisible(boolean hintShare) {
        model.setHintShareVisible(hintShare);
    }

    public boolean getHintShareVisible() {
        return model.getHintShareVisible();
    }

    /**
     * 作品详情
     */
    public void queryPaintingDetail() {
        // A missing id stops here, before any loading dialog is shown.
        if (paintingId <= 0) {
            return;
        }

        // The loading dialog opens on subscribe and is dismissed on success, on error and on
        // completion, so every outcome closes it.
        addSubscribe(model.queryPaintingDetail(paintingId, paintingType).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<PaintingDetailBean>() {
                    @Override
                    public void accept(PaintingDetailBean response) throws Exception {
                        dismissDialog();
                        if (response != null) {
                            // The bean is stored before initData because initData reads everything
                            // through bean.get(); a null response leaves the previous bean and
                            // fields untouched.
                            bean.set(response);
                            initData();
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissDialog();
                            }
                        }));
    }

    /**
     * 查询点赞用户
     */
    public void queryPaintingGoodUsers() {
        // Fetches page 1 with up to six likers plus the total count, so goodCount can exceed the
        // number of avatars shown.
        if (paintingId <= 0) {
            return;
        }

        addSubscribe(model.queryPaintingGoodusers(paintingId, paintingType, 1, 6).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<PaintingGoodUser>() {
                    @Override
                    public void accept(PaintingGoodUser response) throws Exception {
                        dismissDialog();
                        if (response != null) {
                            // The count comes from the server total, not from the list size.
                            goodCount.set(response.getGoodCnt());

                            // The list is replaced only when users come back; an empty result
                            // keeps the previous avatars.
                            if (response.getGoodUserList() != null && response.getGoodUserList().size() > 0) {
                                observablePraiseList.clear();
                                for (UserBean bean : response.getGoodUserList()) {
                                    ItemPraisePeopleViewModel itemViewModel = new ItemPraisePeopleViewModel(PaintingDetailViewModel.this, bean);
                                    observablePraiseList.add(itemViewModel);
                                }
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissDialog();
                            }
                        }));
    }

    /**
     * 查询评论列表
     */
    public void queryPaintingComments() {
        if (paintingId <= 0) {
            return;
        }

        // Unlike the other queries, nothing is shown on subscribe here; both refresh and load-more
        // indicators are stopped on every outcome because either gesture may have started the
        // call.
        addSubscribe(model.queryPaintingComments(paintingId, paintingType, page, count).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<PaintingCommentsBean>() {
                    @Override
                    public void accept(PaintingCommentsBean response) throws Exception {
                        dismissDialog();
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if (response != null) {
                            if (response.getCommentList() != null && response.getCommentList().size() > 0) {
                                for (CommentBean bean : response.getCommentList()) {
                                    ItemCommentViewModel itemViewModel = new ItemCommentViewModel(PaintingDetailViewModel.this, bean);
                                    observableCommentList.add(itemViewModel);
                                }
                                // With count 20, a first non-empty page moves page from 1 to 2, so
                                // the next load-more asks for page 2; an empty page leaves page as
                                // it was.
                                page++;
                            }
                        }

                        // The count is the number of loaded comments; for example pages of 20, 20
                        // and 5 give 45, and an empty list leaves the old value.
                        if (observableCommentList.size() > 0) {
                            commentCount.set(observableCommentList.size());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                uc.finishRefreshing.call();
                                uc.finishLoadmore.call();
                            }
                        }));
    }

    /**
     * 点赞评论
     */
    public void addPraise(final ItemCommentViewModel itemViewModel) {
        // Sends the item's current like state, normalised to 0 when isGood is 0 and 1 otherwise,
        // then flips the item locally on success.
        addSubscribe(
                model.addPraiseComment(itemViewModel.bean.get().getId(), itemViewModel.bean.get().getIsGood() == 0 ? 0 : 1)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showDialog();
                            }
                        })
                        .subscribe(new Consumer<MyBaseResponse>() {
                                       @Override
                                       public void accept(MyBaseResponse response) throws Exception {
                                           dismissDialog();
                                           if (itemViewModel != null) {
                                               if (itemViewModel.bean.get().getIsGood() == 0) {
                                                   itemViewModel.bean.get().setIsGood(1);
                                                   itemViewModel.isLike.set(true);
                                                   // Liking moves isGood from 0 to 1 and adds one to
                                                   // the count, for example 4 to 5; unliking does the
                                                   // reverse.
                                                   itemViewModel.bean.get().setGoodCnt(itemViewModel.bean.get().getGoodCnt() + 1);
                                               } else {
                                                   itemViewModel.bean.get().setIsGood(0);
                                                   itemViewModel.isLike.set(false);
                                                   itemViewModel.bean.get().setGoodCnt(itemViewModel.bean.get().getGoodCnt() - 1);
                                               }
                                               // The view is told to redraw this one item because
                                               // the bean was changed in place.
                                               uc.refreshRecyclerViewItem.setValue(itemViewModel);
                                           }
                                       }
                                   }, new Consumer<ResponseThrowable>() {
                                       @Override
                                       public void accept(ResponseThrowable throwable) throws Exception {
                                           dismissDialog();
                                       }
                                   },
                                new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        dismissDialog();
                                    }
                                }));
    }

    /**
     * 添加评论
     */
    public void addComment(String comment, final int parentId) {
        // parentId 0 posts a top-level comment and any other value replies to that comment;
        // success clears the draft or the reply target and reloads from page 1.
        addSubscribe(model.addComment(paintingId, paintingType, parentId, comment).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        dismissDialog();
                        if (parentId == 0) {
                            commentContent.set("");
                        } else {
                            pushChildMessageVM = null;
                        }
                        // A full refresh resets paging and reloads likers and comments so the new
                        // comment appears in server order.
                        onRefreshCommand.execute();
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissDialog();
                            }
                        }));
    }

    /**
     * 老师作品点赞
     */
    public void likePaintingTeacher() {
        // Requires loaded details because the request carries the current isgood value.
        if (bean.get() == null || bean.get().getDetails() == null) {
            return;
        }

        addSubscribe(model.likePaintingTeacher(paintingId, bean.get().getDetails().getIsgood()).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        // Only status 0 flips the local like state; the likers are re-queried
                        // whatever the status so count and avatars follow the server.
                        if (response.getStatus() == 0) {
                            if (bean.get().getDetails().getIsgood() == 1) {
                                isLike.set(false);
                                bean.get().getDetails().setIsgood(0);
                            } else {
                                isLike.set(true);
                                bean.get().getDetails().setIsgood(1);
                            }
                        }
                        queryPaintingGoodUsers();
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissDialog();
                            }
                        }));
    }

    /**
     * 用户作品点赞
     */
    public void likePainting() {
        addSubscribe(model.likePainting(paintingId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        // The status is checked together with the bean, since the detail may not
                        // be loaded yet; the toggle then mirrors the one in the teacher variant.
                        if (response.getStatus() == 0 && bean.get() != null && bean.get().getDetails() != null) {
                            if (bean.get().getDetails().getIsgood() == 1) {
                                isLike.set(false);
                                bean.get().getDetails().setIsgood(0);
                            } else {
                                isLike.set(true);
                                bean.get().getDetails().setIsgood(1);
                            }
                        }
                        // Re-querying likers brings goodCount and avatars in line with the new
                        // like state.
                        queryPaintingGoodUsers();
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissDialog();
                            }
                        }));
    }

    /**
     * 添加或编辑作品评价
     */
    public void editEvaluate(String type, String content) {

        // type is "add" or "edit"; on success the draft is cleared and the detail reloaded so
        // initData recomputes the evaluation text and entry visibilities.
        addSubscribe(model.editEvaluate(content, type, paintingId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        dismissDialog();
                        commentContent.set("");
                        queryPaintingDetail();
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissDialog();
                            }
                        }));
    }

    /**
     * Requests points for the share; the toast reports the points from the response, and medal
     * data in the response opens the medal highlight screen; errors are ignored.
     */
    private void addIntegral() {
        addSubscribe(model.addIntegral(5, 1).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<MedalExchangeHistory>>() {
                    @Override
                    public void accept(MyBaseResponse<MedalExchangeHistory> response) throws Exception {
                        ToastUtils.showShort("分享成功，获得" + response.getAddIntegral() + "积分");
                        if (response != null) {
                            if (response.getData() != null) {
                                if (response.getData() != null) {
                                    MedalBean bean = new MedalBean();
                                    bean.setName(response.getData().getName());
                                    bean.setImage(response.getData().getImage());
                                    bean.setId(response.getData().getMedalId());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("MedalBean", bean);
                                    // The medal screen receives a MedalBean built from the
                                    // response's name, image and medal id.
                                    startContainerActivity(MyMedalHighlightFragment.class.getCanonicalName(), bundle);
                                }
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

    private void productionsShareStatistics() {
        // Records the channel held in share_way for this painting and type; the response and
        // errors are ignored.
        addSubscribe(model.productionsShareStatistics(paintingType, paintingId, share_way).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {

                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

    /**
     * 封装一个界面发生改变的观察者
     */
    public class UIChangeObservable {
        /**
         * Each SingleLiveEvent is an event the view observes; calling or setting it signals the
         * view once rather than keeping a state.
         */
        public SingleLiveEvent hideKeyBoard = new SingleLiveEvent();
        /**
         * Fired together with finishLoadmore by queryPaintingComments on success, error and
         * completion.
         */
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
        public SingleLiveEvent scrollToTop = new SingleLiveEvent();
        /**
         * Carries the comment item whose like state addPraise just toggled.
         */
        public SingleLiveEvent<ItemCommentViewModel> refreshRecyclerViewItem = new SingleLiveEvent<>();
        /**
         * Carries the loaded detail bean to the view when the share command runs.
         */
        public SingleLiveEvent<PaintingDetailBean> sharePro = new SingleLiveEvent<>();
        public SingleLiveEvent closeHintShare = new SingleLiveEvent();
    }
}
