// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): a dialog fragment bound to its layout and view model, set up as BaseFragment is; the view model's finish() and onBackPressed() dismiss it. Opened by the screens' startDialogFragment.
package me.goldze.mvvmhabit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.bus.Messenger;

public abstract class BaseDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends DialogFragment {
    protected V binding;
    protected VM viewModel;

    private final ViewHost host = new ViewHost() {
        @Override
        FragmentActivity activity() {
            return requireActivity();
        }

        @Override
        void finishView() {
            dismiss();
        }

        @Override
        void backView() {
            dismiss();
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
}
