// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the view model of one list row, holding the
// screen's view model.
package me.goldze.mvvmhabit.base;

public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
