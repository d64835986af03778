// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): an activity bound to its layout and view model.
// onCreate inflates initContentView, makes the view model (initViewModel, or one from the class's type argument),
// binds it to the layout variable initVariableId, then runs initData and initViewObservable.
package me.goldze.mvvmhabit.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.bus.Messenger;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    private final ViewHost host = new ViewHost() {
        @Override
        FragmentActivity activity() {
            return BaseActivity.this;
        }

        @Override
        void finishView() {
            finish();
        }

        @Override
        void backView() {
            onBackPressed();
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) new ViewModelProvider(this).get(ViewHost.viewModelClass(getClass()));
        }
        binding.setVariable(initVariableId(), viewModel);
        getLifecycle().addObserver(viewModel);
        host.observe(this, viewModel);
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(viewModel);
        Messenger.getDefault().unregister(this);
        viewModel.removeRxBus();
        host.dismissDialog();
    }

    /** The layout to show. */
    public abstract int initContentView(Bundle savedInstanceState);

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
