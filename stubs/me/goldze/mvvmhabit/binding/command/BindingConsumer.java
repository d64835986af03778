// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): an action bound to a view event that takes a value.
package me.goldze.mvvmhabit.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
