// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the base type of the server's answers. The
// program's own answer beans declare their fields, so this one adds none (Gson would refuse a field declared twice).
package me.goldze.mvvmhabit.http;

public class BaseResponse {
}
