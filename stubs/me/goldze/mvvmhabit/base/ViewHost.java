// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): what BaseActivity, BaseFragment and
// BaseDialogFragment share: they carry out their view model's UI requests on their activity.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.widget.LoadingDialog;

abstract class ViewHost {
    private LoadingDialog dialog;

    abstract FragmentActivity activity();

    /** What the view model's finish() closes. */
    abstract void finishView();

    /** What the view model's onBackPressed() does. */
    abstract void backView();

    void observe(LifecycleOwner owner, BaseViewModel<?> viewModel) {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialog.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                showDialog(title);
            }
        });
        uc.dismissDialog.observe(owner, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                dismissDialog();
            }
        });
        uc.startActivity.observe(owner, new Observer<BaseViewModel.Route>() {
            @Override
            public void onChanged(BaseViewModel.Route route) {
                startActivity(route.activity, route.bundle);
            }
        });
        uc.startContainerActivity.observe(owner, new Observer<BaseViewModel.Route>() {
            @Override
            public void onChanged(BaseViewModel.Route route) {
                startContainerActivity(route.fragment, route.bundle);
            }
        });
        uc.startDialogFragment.observe(owner, new Observer<BaseViewModel.Route>() {
            @Override
            public void onChanged(BaseViewModel.Route route) {
                startDialogFragment(route.fragment, route.bundle);
            }
        });
        uc.finish.observe(owner, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                finishView();
            }
        });
        uc.onBackPressed.observe(owner, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                backView();
            }
        });
    }

    void showDialog(String title) {
        if (dialog == null) {
            dialog = new LoadingDialog(activity());
        }
        dialog.show(title);
    }

    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(activity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity().startActivity(intent);
    }

    void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(activity(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        activity().startActivity(intent);
    }

    void startDialogFragment(String canonicalName, Bundle bundle) {
        FragmentActivity activity = activity();
        FragmentManager manager = activity.getSupportFragmentManager();
        DialogFragment dialogFragment = (DialogFragment) manager.getFragmentFactory()
                .instantiate(activity.getClassLoader(), canonicalName);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(manager, canonicalName);
    }

    /** The view model class named as the second type argument of the screen's base class, else BaseViewModel. */
    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModel> viewModelClass(Class<?> screen) {
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length == 2 && args[1] instanceof Class) {
                    return (Class<? extends BaseViewModel>) args[1];
                }
            }
        }
        return BaseViewModel.class;
    }
}
