/*
 * Masks a name for display by turning every Unicode code point except the last into one '*'. The
 * student variant only chooses which name to mask.
 */
package com.drabelix.android.utils;

import android.text.TextUtils;

import com.drabelix.android.bean.StudentBean;

/**
 * Names of children and users are shown masked: every character but the last becomes '*', so
 * "王小明" reads "**明". One-character names are shown as they are.
 */
public class NicknameDisplayUtil {

    public static String maskLastCharVisible(String name) {
        // null or "" returns "". A one-character name gives hidden = 0 and comes back unchanged.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Working in code points keeps a surrogate pair whole: `last` is where the final code
        // point starts, and an earlier pair becomes a single star, not two.
        int last = name.offsetByCodePoints(name.length(), -1);
        int hidden = name.codePointCount(0, last);
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < hidden; i++) {
            sb.append('*');
        }
        return sb.append(name.substring(last)).toString();
    }

    /**
     * The student's nickname (or, without one, the name) masked; "" without a student or name.
     */
    public static String maskedLineFromStudentPreferNick(StudentBean student) {
        return student == null ? "" : maskLastCharVisible(student.getDisplayNamePreferNick());
    }
}
