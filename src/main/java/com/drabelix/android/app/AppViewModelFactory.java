/*
 * Builds every screen's view model through one process-wide factory, so each view model gets the
 * same Application and the same DataRepository. getInstance creates the single factory lazily
 * under double-checked locking and takes the repository from Injection.provideDemoRepository only
 * at that moment. destroyInstance drops the factory, so the next getInstance call builds a new
 * factory and asks Injection for a repository again. The lifecycle library calls create with the
 * requested class; create walks a fixed chain of isAssignableFrom checks, builds the first match
 * from the two shared fields, and throws for any class the chain does not cover.
 */
package com.drabelix.android.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.baby.SetBabyViewModel;
import com.drabelix.android.ui.baby.homepage.BabyHomeViewModel;
import com.drabelix.android.ui.baby.homepage.course.BabyCourseViewModel;
import com.drabelix.android.ui.baby.homepage.painting.BabyPaintingViewModel;
import com.drabelix.android.ui.commentdetail.CommentDetailViewModel;
import com.drabelix.android.ui.dialog.addcomment.AddCommentViewModel;
import com.drabelix.android.ui.dialog.getcourse.GetCourseViewModel;
import com.drabelix.android.ui.dialog.pay.BuyClazzViewModel;
import com.drabelix.android.ui.dialog.pay.CanUseCouponViewModel;
import com.drabelix.android.ui.dialog.recording.RecordingViewModel;
import com.drabelix.android.ui.guide.GuideViewModel;
import com.drabelix.android.ui.loginregister.LoginViewModel;
import com.drabelix.android.ui.loginregister.resetPassword.ResetPasswordViewModel;
import com.drabelix.android.ui.main.MainViewModel;
import com.drabelix.android.ui.main.course.CourseViewModel;
import com.drabelix.android.ui.main.course.detail.CourseDetailViewModel;
import com.drabelix.android.ui.main.course.watch.WatchCourseViewModel;
import com.drabelix.android.ui.main.course.watch.addproduction.AddProductionViewModel;
import com.drabelix.android.ui.main.imagination.ImaginationViewModel;
import com.drabelix.android.ui.main.imagination.art.ArtViewModel;
import com.drabelix.android.ui.main.imagination.art.detail.ArtDetailViewModel;
import com.drabelix.android.ui.main.imagination.audio.AudioViewModel;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioViewModel;
import com.drabelix.android.ui.main.imagination.painting.PaintingViewModel;
import com.drabelix.android.ui.main.imagination.painting.addproduction.TeacherAddProductionViewModel;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailViewModel;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBookViewModel;
import com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailViewModel;
import com.drabelix.android.ui.main.imagination.search.SearchViewModel;
import com.drabelix.android.ui.main.imagination.search.audio.SearchAudioViewModel;
import com.drabelix.android.ui.main.imagination.search.picturebook.SearchPictureBookViewModel;
import com.drabelix.android.ui.main.imagination.search.producion.SearchProductionViewModel;
import com.drabelix.android.ui.main.imagination.search.user.SearchUserViewModel;
import com.drabelix.android.ui.main.imagination.video.ImaginationVideoViewModel;
import com.drabelix.android.ui.main.learn.LearnViewModel;
import com.drabelix.android.ui.main.my.MyViewModel;
import com.drabelix.android.ui.main.my.achievement.AchievementViewModel;
import com.drabelix.android.ui.main.my.attention.AttentionViewModel;
import com.drabelix.android.ui.main.my.coupon.CouponViewModel;
import com.drabelix.android.ui.main.my.fans.FansViewModel;
import com.drabelix.android.ui.main.my.feedback.FeedbackListViewModel;
import com.drabelix.android.ui.main.my.feedback.feedback.FeedbackViewModel;
import com.drabelix.android.ui.main.my.integral.IntegralViewModel;
import com.drabelix.android.ui.main.my.medal.MyMedalViewModel;
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightViewModel;
import com.drabelix.android.ui.main.my.medal.none.MyMedalNoneViewModel;
import com.drabelix.android.ui.main.my.mycourse.MyCourseViewModel;
import com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzViewModel;
import com.drabelix.android.ui.main.my.mycourse.livealbum.LiveAlbumViewModel;
import com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumDetailViewModel;
import com.drabelix.android.ui.main.my.mycourse.livealbum.preview.LiveAlbumPreviewViewModel;
import com.drabelix.android.ui.main.my.mycourse.livealbum.watch.LiveAlbumWatchViewModel;
import com.drabelix.android.ui.main.my.mystudents.MyStudentsCampusViewModel;
import com.drabelix.android.ui.main.my.mystudents.MyStudentsStudentListViewModel;
import com.drabelix.android.ui.main.my.mystudents.TeacherStudentWorksViewModel;
import com.drabelix.android.ui.main.my.offline.OffLineViewModel;
import com.drabelix.android.ui.main.my.offline.addscreenshot.AddScreenshotViewModel;
import com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListViewModel;
import com.drabelix.android.ui.main.my.permission.PermissionViewModel;
import com.drabelix.android.ui.main.my.review.ReviewViewModel;
import com.drabelix.android.ui.main.my.review.reviewlist.ReviewListViewModel;
import com.drabelix.android.ui.main.my.setting.SettingViewModel;
import com.drabelix.android.ui.main.my.shareapp.ShareAppViewModel;
import com.drabelix.android.ui.main.my.userdetail.UserDetailViewModel;
import com.drabelix.android.ui.main.my.userdetail.bindingphone.BindingPhoneViewModel;
import com.drabelix.android.ui.main.my.userdetail.edituser.EditUserInfoViewModel;
import com.drabelix.android.ui.main.my.userdetail.picturebook.UserPictureViewModel;
import com.drabelix.android.ui.main.my.userdetail.production.UserProductionViewModel;
import com.drabelix.android.ui.main.my.userdetail.productionclient.UserProductionClientViewModel;
import com.drabelix.android.ui.notification.NotificationViewModel;
import com.drabelix.android.ui.notification.comment.NoticeCommentViewModel;
import com.drabelix.android.ui.notification.praise.NoticePraiseViewModel;
import com.drabelix.android.ui.notification.remind.NoticeRemindViewModel;

/**
 * ================================================
 * 提供{@link ViewModel}类的工厂, 除了默认的空构造函数外，还提供一个带参数的构造函数的工厂
 * <p>
 * ================================================
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * The lint check for static fields that hold Context-bearing objects is silenced here; the
     * only Context kept is mApplication, typed as Application. The field is volatile so that a
     * thread reading a non-null INSTANCE outside the lock in getInstance sees a fully constructed
     * factory, which double-checked locking depends on.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    /**
     * Set once in the constructor and passed unchanged as the first argument to every view model
     * built in create; it is the Application from whichever caller reached getInstance first.
     */
    private final Application mApplication;
    /**
     * One repository object shared by every view model this factory creates, so any state kept
     * inside it is seen by all screens until destroyInstance; a later factory gets its repository
     * from a new call to Injection.provideDemoRepository.
     */
    private final DataRepository mRepository;

    /**
     * Returns the shared factory and creates it on first use. The application argument matters
     * only on the call that creates the instance; later calls get the existing factory and their
     * argument is ignored. Example: getInstance(a) followed by getInstance(b) returns one factory
     * whose view models all receive a.
     */
    public static AppViewModelFactory getInstance(Application application) {
        // The first check runs without the lock, so the common case of an already built factory
        // returns without taking the class monitor.
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                // The second check runs inside the lock. Two threads can both pass the outer null
                // test, and without this re-check the second thread would build another factory
                // and repository and overwrite INSTANCE.
                if (INSTANCE == null) {
                    // The repository comes from Injection rather than from a parameter, so callers
                    // of getInstance cannot supply their own DataRepository.
                    INSTANCE = new AppViewModelFactory(application, Injection.provideDemoRepository());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the shared reference without locking, so the next getInstance call builds a new
     * factory with a repository from a fresh Injection call. Code that already holds the old
     * factory keeps using it and its repository.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private, so a factory can only be obtained through getInstance; both values go into final
     * fields and are never reassigned.
     */
    private AppViewModelFactory(Application application, DataRepository repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    /**
     * The unchecked casts below hold at runtime: a branch is entered only when
     * modelClass.isAssignableFrom the class it is about to build, so the new object is always an
     * instance of modelClass. ViewModelProvider calls this method only when its store has no view
     * model for the requested key, so an instance is reused per owner and key, not per call site.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Checks run from top to bottom and the first true one wins. isAssignableFrom is true for
        // the exact class and also when modelClass is a superclass or interface of the listed
        // class. A request for a shared parent type therefore gets the earliest listed subclass;
        // create(ViewModel.class) would match here and return a GuideViewModel.
        if (modelClass.isAssignableFrom(GuideViewModel.class)) {//新手引导
            return (T) new GuideViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LoginViewModel.class)) {//登录
            return (T) new LoginViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ResetPasswordViewModel.class)) {//注册/忘记密码
            return (T) new ResetPasswordViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MainViewModel.class)) {//MainActivity
            return (T) new MainViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LearnViewModel.class)) {//学习
            return (T) new LearnViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(CourseViewModel.class)) {//卡目录
            return (T) new CourseViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(CourseDetailViewModel.class)) {//课详情
            return (T) new CourseDetailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(WatchCourseViewModel.class)) {//观看直播/回放
            return (T) new WatchCourseViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(AddProductionViewModel.class)) {//添加作品
            return (T) new AddProductionViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(RecordingViewModel.class)) {//录音弹窗
            return (T) new RecordingViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ImaginationViewModel.class)) {//想象
            return (T) new ImaginationViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ArtViewModel.class)) {//美育艺术
            return (T) new ArtViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ArtDetailViewModel.class)) {//美育艺术课详情
            return (T) new ArtDetailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(PaintingViewModel.class)) {//飞跃彩虹屋
            return (T) new PaintingViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(TeacherAddProductionViewModel.class)) {//教师添加作品
            return (T) new TeacherAddProductionViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(PaintingDetailViewModel.class)) {//飞跃彩虹屋详情
            return (T) new PaintingDetailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(AddCommentViewModel.class)) {//添加评论/回复
            return (T) new AddCommentViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(CommentDetailViewModel.class)) {//评论详情
            return (T) new CommentDetailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(PictureBookViewModel.class)) {//绘本故事
            return (T) new PictureBookViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(PictureBookDetailViewModel.class)) {//绘本故事详情
            return (T) new PictureBookDetailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(AudioViewModel.class)) {//电台FM
            return (T) new AudioViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ListenAudioViewModel.class)) {//收听电台详情
            return (T) new ListenAudioViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ImaginationVideoViewModel.class)) {//影院
            return (T) new ImaginationVideoViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MyViewModel.class)) {//我的
            return (T) new MyViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MyStudentsCampusViewModel.class)) {//我的学生教室(校区)
            return (T) new MyStudentsCampusViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MyStudentsStudentListViewModel.class)) {//我的学生学生列表
            return (T) new MyStudentsStudentListViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(TeacherStudentWorksViewModel.class)) {//我的学生学生作品
            return (T) new TeacherStudentWorksViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(AttentionViewModel.class)) {//关注
            return (T) new AttentionViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(FansViewModel.class)) {//粉丝
            return (T) new FansViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(NotificationViewModel.class)) {//通知
            return (T) new NotificationViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(NoticeCommentViewModel.class)) {//通知评论
            return (T) new NoticeCommentViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(NoticePraiseViewModel.class)) {//通知点赞
            return (T) new NoticePraiseViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(NoticeRemindViewModel.class)) {//通知催更
            return (T) new NoticeRemindViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MyCourseViewModel.class)) {//我的课程
            return (T) new MyCourseViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MyClazzViewModel.class)) {//我的班级
            return (T) new MyClazzViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LiveAlbumViewModel.class)) {//直播专辑
            return (T) new LiveAlbumViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LiveAlbumDetailViewModel.class)) {//直播专辑详情
            return (T) new LiveAlbumDetailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LiveAlbumWatchViewModel.class)) {//直播专辑详情 -> 观看
            return (T) new LiveAlbumWatchViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LiveAlbumPreviewViewModel.class)) {//直播专辑详情 -> 预览
            return (T) new LiveAlbumPreviewViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(IntegralViewModel.class)) {//积分账户
            return (T) new IntegralViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(CouponViewModel.class)) {//券
            return (T) new CouponViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MyMedalViewModel.class)) {//我的勋章
            return (T) new MyMedalViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MyMedalNoneViewModel.class)) {//无勋章
            return (T) new MyMedalNoneViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MyMedalHighlightViewModel.class)) {//有勋章
            return (T) new MyMedalHighlightViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(GetCourseViewModel.class)) {//领取课程弹窗
            return (T) new GetCourseViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ShareAppViewModel.class)) {//分享（推荐）给好友
            return (T) new ShareAppViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(AchievementViewModel.class)) {//我的成就
            return (T) new AchievementViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(OffLineViewModel.class)) {//线下实体奖
            return (T) new OffLineViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(AddScreenshotViewModel.class)) {//添加截屏截图
            return (T) new AddScreenshotViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ShotListViewModel.class)) {//截屏截图
            return (T) new ShotListViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(FeedbackListViewModel.class)) {//问题反馈列表
            return (T) new FeedbackListViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {//提交反馈
            return (T) new FeedbackViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ReviewViewModel.class)) {//我的回顾，添加回顾
            return (T) new ReviewViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ReviewListViewModel.class)) {//回顾列表
            return (T) new ReviewListViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SettingViewModel.class)) {//设置
            return (T) new SettingViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(PermissionViewModel.class)) {//权限设置
            return (T) new PermissionViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SetBabyViewModel.class)) {//输入宝贝信息
            return (T) new SetBabyViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(BabyHomeViewModel.class)) {//首页宝贝
            return (T) new BabyHomeViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(BabyCourseViewModel.class)) {//宝贝成长四宫格之学习成果
            return (T) new BabyCourseViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(BabyPaintingViewModel.class)) {//宝贝成长四宫格之认知飞跃
            return (T) new BabyPaintingViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(UserDetailViewModel.class)) {//用户详情
            return (T) new UserDetailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(UserPictureViewModel.class)) {//用户详情关注用户发布的绘本
            return (T) new UserPictureViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(UserProductionViewModel.class)) {//用户详情关注用户作品集
            return (T) new UserProductionViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(UserProductionClientViewModel.class)) {//用户详情关注用户客户端作品集
            return (T) new UserProductionClientViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(EditUserInfoViewModel.class)) {//编辑用户信息
            return (T) new EditUserInfoViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(BindingPhoneViewModel.class)) {//绑定手机号
            return (T) new BindingPhoneViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(CanUseCouponViewModel.class)) {//查看可用的券
            return (T) new CanUseCouponViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(BuyClazzViewModel.class)) {//购买班级
            return (T) new BuyClazzViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SearchViewModel.class)) {//综合搜索
            return (T) new SearchViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SearchPictureBookViewModel.class)) {//搜索绘本故事
            return (T) new SearchPictureBookViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SearchAudioViewModel.class)) {//搜索电台FM
            return (T) new SearchAudioViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SearchProductionViewModel.class)) {//搜索绘本作品
            return (T) new SearchProductionViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SearchUserViewModel.class)) {//搜索用户
            return (T) new SearchUserViewModel(mApplication, mRepository);
        }
        // Reached for any class the chain does not list, including a subclass of a listed class,
        // because isAssignableFrom matches only in the supertype direction. A request for a
        // subclass of LoginViewModel skips the LoginViewModel branch and ends here. There is no
        // fallback to NewInstanceFactory's no-argument construction, so a new view model class
        // needs its own branch above or requesting it throws.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
