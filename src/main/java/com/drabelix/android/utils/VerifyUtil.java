/*
 * Validates form input. On failure one shared helper shows a short toast with the reason and
 * returns false, so a caller only needs the boolean. The phone rule comes from
 * Utils.isPhoneNumber.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Checks what the user typed; a failed check tells the user why.
 */
public class VerifyUtil {

    public static boolean isMobileNumber(String text) {
        return Utils.isPhoneNumber(text);
    }

    /**
     * Emptiness is checked first so that an empty field gets its own message instead of the format
     * message.
     */
    public static boolean isPhoneLegal(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return fail(context, "请输入手机号");
        }
        if (!isMobileNumber(phone)) {
            return fail(context, "请输入正确的手机号");
        }
        return true;
    }

    public static boolean isValidcodeLegal(Context context, EditText editText) {
        // The text is trimmed, so input of only spaces counts as empty; the code is not checked
        // for length or digits.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            return fail(context, "请输入验证码");
        }
        return true;
    }

    /** A password of 6 to 16 characters. */
    public static boolean isPasswordLegal(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            return fail(context, "请输入密码");
        }
        // Length counts UTF-16 chars without trimming, so spaces count; "12345" fails and "123456"
        // passes.
        if (password.length() < 6 || password.length() > 16) {
            return fail(context, "密码长度为6-16位");
        }
        return true;
    }

    public static boolean isInputLegal(Context context, EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            return fail(context, "请输入内容");
        }
        return true;
    }

    /**
     * Returning false lets callers write `if (!isPhoneLegal(...)) return;`. A Toast needs a thread
     * with a Looper, normally the main thread.
     */
    private static boolean fail(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }
}
