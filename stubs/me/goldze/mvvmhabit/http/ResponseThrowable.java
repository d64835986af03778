// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): a failed request as RxUtils.exceptionTransformer
// hands it to the error consumers, with a code and a message to show the user.
package me.goldze.mvvmhabit.http;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
