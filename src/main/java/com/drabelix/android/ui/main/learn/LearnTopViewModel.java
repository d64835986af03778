/*
 * Header item of the learn list. It shows login state, the baby profile entry, the message badge
 * and a nested "my courses" list. The constructor samples the login state once to decide whether
 * the message area is shown. The click commands either open a screen through the parent view model
 * or start the login flow. Add-course raises uc.addCourse instead of navigating directly, and
 * LearnFragment handles it by switching the main tab.
 */
package com.drabelix.android.ui.main.learn;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.baby.homepage.BabyHomeFragment;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.my.mycourse.MyCourseFragment;
import com.drabelix.android.ui.notification.NotificationFragment;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LearnTopViewModel extends MultiItemViewModel<LearnViewModel> {

    /**
     * Set once in the constructor; nothing here updates it when the login state changes later.
     */
    public ObservableField<Boolean> isLogin = new ObservableField<>();
    /**
     * Null means no baby is known. babyHomeCommand uses this to choose between the setup screen
     * and the baby home page.
     */
    public ObservableField<BabyBean> babyBean = new ObservableField<>(null);
    public ObservableField<String> babyBirthday = new ObservableField<>();
    public ObservableField<String> noLoginSlogan = new ObservableField<>();
    public ObservableField<Integer> showLayMsg = new ObservableField<>(View.GONE);
    public ObservableField<String> msgCount = new ObservableField<>();
    public ObservableField<Integer> msgCountVisible = new ObservableField<>(View.GONE);
    public ObservableField<Integer> noDataViewVisible = new ObservableField<>(View.GONE);
    public ObservableField<Integer> listViewVisible = new ObservableField<>(View.VISIBLE);

    //我的课程列表
    public ObservableList<MyCourseItemViewModel> observableMyCourseList = new ObservableArrayList<>();
    /**
     * Each course row binds its MyCourseItemViewModel to the variable BR.viewModel in the
     * lay_learn_mycourse_item layout.
     */
    public ItemBinding<MyCourseItemViewModel> itemMyCourseBinding = ItemBinding.of(BR.viewModel, R.layout.lay_learn_mycourse_item);


    public LearnTopViewModel(@NonNull LearnViewModel viewModel) {
        super(viewModel);
        // isLogin is filled before the next line unboxes it; the unboxing relies on
        // UserManager.isLogin returning a boolean rather than a null Boolean.
        isLogin.set(UserManager.isLogin());
        if (isLogin.get()) {
            showLayMsg.set(View.VISIBLE);
        }
    }

    //登录
    public BindingCommand loginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LoginUtils.getInstance().login();
        }
    });

    //打开我的课程
    public BindingCommand myLearnCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.startContainerActivity(MyCourseFragment.class.getCanonicalName());
        }
    });

    //打开宝宝信息
    public BindingCommand babyHomeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {


            // Login is checked live through UserManager, not through the cached isLogin field.
            // This lets a login made after construction take effect on this click.
            if (UserManager.isLogin()) {
                if (babyBean.get() != null) {
                    // The baby is saved through the parent view model before BabyHomeFragment
                    // opens.
                    viewModel.saveBabyToLocal(babyBean.get());
                    viewModel.startContainerActivity(BabyHomeFragment.class.getCanonicalName());
                } else {
                    viewModel.startContainerActivity(SetBabyFragment.class.getCanonicalName());
                }
            } else {
                LoginUtils.getInstance().login();
            }
        }
    });

    //打开消息
    public BindingCommand msgCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.startContainerActivity(NotificationFragment.class.getCanonicalName());
        }
    });

    //点击添加课程
    public BindingCommand addCourseCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Logged-out users are sent to login instead of getting the tab switch.
            if (UserManager.isLogin()) {
                viewModel.uc.addCourse.call();
            } else {
                LoginUtils.getInstance().login();
            }
        }
    });


}
