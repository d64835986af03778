/*
 * Data binding adapters for TextView; the nickname and HTML adapters ignore empty input, so the
 * view keeps whatever text it had before.
 */
package com.drabelix.android.binding.textview;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.databinding.BindingAdapter;

import com.drabelix.android.utils.NicknameDisplayUtil;

/**
 * View控件的BindingAdapter
 */
public class ViewAdapter {

    /**
     * 为TextView设置昵称
     */
    @BindingAdapter("nickName")
    public static void setNickName(final TextView view, String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            // Only the masked form from NicknameDisplayUtil is shown, never the raw nickname.
            view.setText(NicknameDisplayUtil.maskLastCharVisible(nickName));
        }

    }

    /**
     * 为TextView设置TextColor
     */
    @BindingAdapter("textColor")
    public static void setTextColor(TextView textView,@ColorRes int color) {
        // The bound value is a color resource id, resolved through Context.getColor, not an ARGB
        // value.
        textView.setTextColor(textView.getContext().getColor(color));
    }

    /**
     * 为TextView设置文本并转为HTML
     */
    @BindingAdapter("textFromHtml")
    public static void setTextFromHtml(TextView textView,String content) {
        if(!TextUtils.isEmpty(content))
        textView.setText(Html.fromHtml(content));
    }


}
