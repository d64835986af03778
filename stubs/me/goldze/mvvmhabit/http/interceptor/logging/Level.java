// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): how much the HTTP logging interceptor writes.
package me.goldze.mvvmhabit.http.interceptor.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
