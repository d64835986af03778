// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the base of the data layer a view model is given.
package me.goldze.mvvmhabit.base;

public class BaseModel {
}
