// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): a fragment bound to its layout and view model; hosted by ContainerActivity or by a screen's pager. When its view is made it inflates initContentView, makes the view model once (initViewModel, or one from the class's type argument), binds it to the layout variable initVariableId, then runs initData and initViewObservable.
package me.goldze.mvvmhabit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.bus.Messenger;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    private final ViewHost host = new ViewHost() {
        @Override
        FragmentActivity activity() {
            return requireActivity();
        }

        @Override
        void finishView() {
            requireActivity().finish();
        }

        @Override
        void backView() {
            requireActivity().onBackPressed();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container,
                false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel == null) {
            viewModel = initViewModel();
            if (viewModel == null) {
                viewModel = (VM) new ViewModelProvider(this).get(ViewHost.viewModelClass(getClass()));
            }
            getLifecycle().addObserver(viewModel);
            viewModel.registerRxBus();
        }
        binding.setVariable(initVariableId(), viewModel);
        host.observe(getViewLifecycleOwner(), viewModel);
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        host.dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            Messenger.getDefault().unregister(viewModel);
            viewModel.removeRxBus();
        }
        Messenger.getDefault().unregister(this);
    }

    /** The layout to show. */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** The layout variable that takes the view model. */
    public abstract int initVariableId();

    /** The view model; null lets the base make one from the class's type argument. */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** Whether the fragment handled a press of Back itself (ContainerActivity then stays open). */
    public boolean isBackPressed() {
        return false;
    }

    public void showDialog(String title) {
        host.showDialog(title);
    }

    public void dismissDialog() {
        host.dismissDialog();
    }

    public void startContainerActivity(String canonicalName) {
        host.startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        host.startContainerActivity(canonicalName, bundle);
    }

    public void startDialogFragment(String canonicalName) {
        host.startDialogFragment(canonicalName, null);
    }
}
