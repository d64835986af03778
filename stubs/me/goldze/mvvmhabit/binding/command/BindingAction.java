// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): an action bound to a view event.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
