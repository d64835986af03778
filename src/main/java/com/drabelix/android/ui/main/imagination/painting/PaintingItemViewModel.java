/*
 * Turns one PaintingBean into the bound fields of a painting card, choosing both the field values
 * and the click behaviour by the type of the host view model that owns the item. The constructor
 * first fills the raw cover and a masked name for any host other than PaintingViewModel. One
 * host-specific branch then overwrites or adds the image, avatar, nickname, review text, category
 * label and upload date. The adapter reads the same bean for the cover ratio. itemClick either
 * hands the item back to the host's watchPaintingDetail or opens PaintingDetailFragment with the
 * painting's id and type.
 */
package com.drabelix.android.ui.main.imagination.painting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.PaintingBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.ui.baby.homepage.painting.BabyPaintingViewModel;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.drabelix.android.ui.main.imagination.search.producion.SearchProductionViewModel;
import com.drabelix.android.ui.main.my.mystudents.TeacherStudentWorksViewModel;
import com.drabelix.android.ui.main.my.review.reviewlist.ReviewListViewModel;
import com.drabelix.android.ui.main.my.userdetail.production.UserProductionViewModel;
import com.drabelix.android.ui.main.my.userdetail.productionclient.UserProductionClientViewModel;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.NicknameDisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class PaintingItemViewModel extends ItemViewModel<BaseViewModel> {
    /**
     * Holds the same PaintingBean object that was passed in, so changes made through it, such as
     * setTitle below, are seen by every holder of that bean.
     */
    public ObservableField<PaintingBean> bean = new ObservableField<>();
    public ObservableField<String> image = new ObservableField<>();
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> evaluateText = new ObservableField<>();
    /**
     * Stays GONE unless a branch finds non-empty evaluate text; a host that matches no branch
     * keeps the default.
     */
    public ObservableField<Integer> evaluateVisible = new ObservableField<>(View.GONE);

    /** 作品类别文本及其可见性 */
    public ObservableField<String> levelText = new ObservableField<>();
    public ObservableField<Integer> levelVisible = new ObservableField<>(View.GONE);

    /**
     * 0 is the value of View.VISIBLE, so the avatar and name show by default; only the
     * BabyPaintingViewModel and TeacherStudentWorksViewModel branches hide them.
     */
    public ObservableField<Integer> avatarAndNameVisible = new ObservableField<>(0);
    public ObservableField<String> uploadDate = new ObservableField<>("");
    /**
     * The upload date and its visibility are set only by the BabyPaintingViewModel and
     * TeacherStudentWorksViewModel branches.
     */
    public ObservableField<Integer> uploadDateVisible = new ObservableField<>(View.GONE);

    /**
     * bean must be non-null, since every path reads from it before any check.
     */
    public PaintingItemViewModel(@NonNull BaseViewModel viewModel, PaintingBean bean) {
        super(viewModel);
        this.bean.set(bean);
        // Runs for every host except PaintingViewModel, setting the raw image URL and the masked
        // name. The branches below may replace these values, and for a host that matches no branch
        // they are the only ones set.
        if (!(viewModel instanceof PaintingViewModel) && !TextUtils.isEmpty(bean.getName())) {
            this.image.set(bean.getImage());
            this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(bean.getName()));
        }
        if (viewModel instanceof PaintingViewModel) {
            String image = bean.getImage();
            if (!TextUtils.isEmpty(image)) {
                // Empty URLs skip addOssResize, so the helper is only given non-empty URLs; covers
                // pass 600 and avatars pass 60.
                image = ALiUploadFileUtil.addOssResize(image, 600);
            }
            this.image.set(image);
            // type 为 1 的作品优先使用学生头像/昵称
            if (bean.getType() == 1 && bean.getStudent() != null
                    && !TextUtils.isEmpty(bean.getStudent().getImageUrl())) {
                String avatarUrl = ALiUploadFileUtil.addOssResize(bean.getStudent().getImageUrl(), 60);
                this.avatar.set(avatarUrl);
            } else if (!TextUtils.isEmpty(bean.getSvatarSmall())) {
                // A type 1 painting without a student image falls back to the small avatar; if
                // both are empty, the avatar stays unset.
                String avatarUrl = ALiUploadFileUtil.addOssResize(bean.getSvatarSmall(), 60);
                this.avatar.set(avatarUrl);
            }
            // For type 1, the name order is the student's masked line, then nickName, then name,
            // taking the first non-empty one; other types use nickName only.
            if (bean.getType() == 1) {
                String cn = NicknameDisplayUtil.maskedLineFromStudentPreferNick(bean.getStudent());
                if (!TextUtils.isEmpty(cn)) {
                    this.nickname.set(cn);
                } else if (!TextUtils.isEmpty(bean.getNickName())) {
                    this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(bean.getNickName()));
                } else if (!TextUtils.isEmpty(bean.getName())) {
                    this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(bean.getName()));
                }
            } else {
                if (!TextUtils.isEmpty(bean.getNickName())) {
                    this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(bean.getNickName()));
                }
            }
            if (!TextUtils.isEmpty(bean.getEvaluate())) {
                this.evaluateText.set(bean.getEvaluate());
                this.evaluateVisible.set(View.VISIBLE);
            } else {
                this.evaluateVisible.set(View.GONE);
            }
            // Only the PaintingViewModel, BabyPaintingViewModel and TeacherStudentWorksViewModel
            // branches show the category label.
            applyProductionsLevel(bean);
        } else if (viewModel instanceof ReviewListViewModel) {
            String image = bean.getImage();
            if (!TextUtils.isEmpty(image)) {
                image = ALiUploadFileUtil.addOssResize(image, 600);
            }
            this.image.set(image);
            // Review items show the baby's avatar and nickname; the nickname replaces the masked
            // name set above only when babyNickName is non-empty.
            if (!TextUtils.isEmpty(bean.getBabyAvatar())) {
                String avatarUrl = ALiUploadFileUtil.addOssResize(bean.getBabyAvatar(), 60);
                this.avatar.set(avatarUrl);
            }
            if (!TextUtils.isEmpty(bean.getBabyNickName())) {
                this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(bean.getBabyNickName()));
            }
            if (!TextUtils.isEmpty(bean.getEvaluate())) {
                this.evaluateVisible.set(View.VISIBLE);
                this.evaluateText.set(bean.getEvaluate());
            } else {
                this.evaluateVisible.set(View.GONE);
            }
        } else if (viewModel instanceof BabyPaintingViewModel) {
            String image = bean.getImage();
            if (!TextUtils.isEmpty(image)) {
                image = ALiUploadFileUtil.addOssResize(image, 600);
            }
            this.image.set(image);
            this.avatarAndNameVisible.set(View.GONE);
            // createTime is read as epoch milliseconds and shown as yyyy-MM-dd in the device
            // locale; a value of 0 or below hides the date.
            if (bean.getCreateTime() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                this.uploadDate.set(sdf.format(new Date(bean.getCreateTime())));
                this.uploadDateVisible.set(View.VISIBLE);
            } else {
                this.uploadDateVisible.set(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getEvaluate())) {
                this.evaluateVisible.set(View.VISIBLE);
                this.evaluateText.set(bean.getEvaluate());
            } else {
                this.evaluateVisible.set(View.GONE);
            }
            applyProductionsLevel(bean);
        } else if (viewModel instanceof TeacherStudentWorksViewModel) {
            String image = bean.getImage();
            if (!TextUtils.isEmpty(image)) {
                image = ALiUploadFileUtil.addOssResize(image, 600);
            }
            this.image.set(image);
            this.avatarAndNameVisible.set(View.GONE);
            if (bean.getCreateTime() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                this.uploadDate.set(sdf.format(new Date(bean.getCreateTime())));
                this.uploadDateVisible.set(View.VISIBLE);
            } else {
                this.uploadDateVisible.set(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getEvaluate())) {
                this.evaluateVisible.set(View.VISIBLE);
                this.evaluateText.set(bean.getEvaluate());
            } else {
                this.evaluateVisible.set(View.GONE);
            }
            applyProductionsLevel(bean);
        } else if (viewModel instanceof UserProductionViewModel) {
            // This host uses the mid-size image field and sets image even when it is empty,
            // replacing the raw URL set above.
            String image = bean.getImageMid();
            if (!TextUtils.isEmpty(image)) {
                image = ALiUploadFileUtil.addOssResize(image, 600);
            }
            this.image.set(image);
            if (bean.getStudent() != null && !TextUtils.isEmpty(bean.getStudent().getImageUrl())) {
                String avatarUrl = ALiUploadFileUtil.addOssResize(bean.getStudent().getImageUrl(), 60);
                this.avatar.set(avatarUrl);
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                // Copies name into the bean's title, which changes the shared bean object itself
                // and not just this item.
                this.bean.get().setTitle(bean.getName());
            }
            if (bean.getStudent() != null) {
                StudentBean student = bean.getStudent();
                // Prefers the student's nickname, then the student's name; with no student, the
                // masked bean name from above stays.
                if (!TextUtils.isEmpty(student.getNickName())) {
                    this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(student.getNickName()));
                } else if (!TextUtils.isEmpty(student.getName())) {
                    this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(student.getName()));
                }
            }
            if (!TextUtils.isEmpty(bean.getEvaluate())) {
                this.evaluateText.set(bean.getEvaluate());
                this.evaluateVisible.set(View.VISIBLE);
            } else {
                this.evaluateVisible.set(View.GONE);
            }
        } else if (viewModel instanceof com.drabelix.android.ui.main.my.userdetail.productionclient.UserProductionClientViewModel) {
            String image = bean.getImage();
            if (!TextUtils.isEmpty(image)) {
                image = ALiUploadFileUtil.addOssResize(image, 600);
            }
            this.image.set(image);
            // The baby avatar is tried first, then the general avatar; the same order puts
            // babyName before nickName for the name.
            if (!TextUtils.isEmpty(bean.getBabyAvatar())) {
                String avatarUrl = ALiUploadFileUtil.addOssResize(bean.getBabyAvatar(), 60);
                this.avatar.set(avatarUrl);
            } else if (!TextUtils.isEmpty(bean.getAvatar())) {
                String avatarUrl = ALiUploadFileUtil.addOssResize(bean.getAvatar(), 60);
                this.avatar.set(avatarUrl);
            }
            if (!TextUtils.isEmpty(bean.getBabyName())) {
                this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(bean.getBabyName()));
            } else if (!TextUtils.isEmpty(bean.getNickName())) {
                this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(bean.getNickName()));
            }
            if (!TextUtils.isEmpty(bean.getEvaluate())) {
                this.evaluateText.set(bean.getEvaluate());
                this.evaluateVisible.set(View.VISIBLE);
            } else {
                this.evaluateVisible.set(View.GONE);
            }
        } else if (viewModel instanceof SearchProductionViewModel) {
            // Search results use the image and avatar URLs without resizing and set them even when
            // empty; nickname replaces the masked name only when nickName is non-empty.
            this.image.set(bean.getImage());
            this.avatar.set(bean.getAvatar());
            if (!TextUtils.isEmpty(bean.getNickName())) {
                this.nickname.set(NicknameDisplayUtil.maskLastCharVisible(bean.getNickName()));
            }
            if (!TextUtils.isEmpty(bean.getEvaluate())) {
                this.evaluateText.set(bean.getEvaluate());
                this.evaluateVisible.set(View.VISIBLE);
            } else {
                this.evaluateVisible.set(View.GONE);
            }
        }
    }

    /**
     * Sets the label to "类别：" followed by the level name, so a level named "A" gives "类别：A"; an
     * empty name hides the label instead.
     */
    private void applyProductionsLevel(PaintingBean bean) {
        if (!TextUtils.isEmpty(bean.getProductionsLevelName())) {
            this.levelText.set("类别：" + bean.getProductionsLevelName());
            this.levelVisible.set(View.VISIBLE);
        } else {
            this.levelVisible.set(View.GONE);
        }
    }

    /**
     * Created along with the item, but it reads bean and viewModel only when tapped, so it uses
     * whatever bean is current at that moment.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Four hosts receive the item through their own watchPaintingDetail; the other three
            // open PaintingDetailFragment directly with a Bundle holding paintingId and
            // paintingType. A host matching none of them does nothing.
            if (viewModel instanceof PaintingViewModel) {
                // 跳转到作品详情
                ((PaintingViewModel)viewModel).watchPaintingDetail(PaintingItemViewModel.this);
            }
            else if (viewModel instanceof ReviewListViewModel) {
                // 跳转到作品详情
                Bundle bundle = new Bundle();
                bundle.putInt("paintingId",bean.get().getId());
                // Review items always pass type 2 rather than the bean's own type.
                bundle.putInt("paintingType",2);
                viewModel.startContainerActivity(PaintingDetailFragment.class.getCanonicalName(),bundle);
            }
            else if (viewModel instanceof BabyPaintingViewModel) {
                // 跳转到作品详情
                Bundle bundle = new Bundle();
                bundle.putInt("paintingId",bean.get().getId());
                bundle.putInt("paintingType",bean.get().getType());
                // The flag is true only for type 1 paintings.
                bundle.putBoolean("showBelowImageCourseExtension", bean.get().getType() == 1);
                viewModel.startContainerActivity(PaintingDetailFragment.class.getCanonicalName(),bundle);
            }
            else if (viewModel instanceof TeacherStudentWorksViewModel) {
                ((TeacherStudentWorksViewModel)viewModel).watchPaintingDetail(PaintingItemViewModel.this);
            }
            else if (viewModel instanceof UserProductionViewModel) {
                ((UserProductionViewModel)viewModel).watchPaintingDetail(PaintingItemViewModel.this);
            }
            else if (viewModel instanceof com.drabelix.android.ui.main.my.userdetail.productionclient.UserProductionClientViewModel) {
                ((com.drabelix.android.ui.main.my.userdetail.productionclient.UserProductionClientViewModel)viewModel).watchPaintingDetail(PaintingItemViewModel.this);
            }
            else if (viewModel instanceof SearchProductionViewModel) {
                Bundle bundle = new Bundle();
                bundle.putInt("paintingId",bean.get().getId());
                bundle.putInt("paintingType", bean.get().getType());
                viewModel.startContainerActivity(PaintingDetailFragment.class.getCanonicalName(),bundle);
            }
        }
    });

}
