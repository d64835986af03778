/*
 * A RelativeLayout base for message views; each subclass decides how to render the MessageContent
 * it is given.
 */
package com.drabelix.android.message;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

/**
 * 消息体基类
 */
public abstract class BaseMsgView extends RelativeLayout {
    public BaseMsgView(Context context) {
        super(context);
    }

    public abstract void setContent(MessageContent content);
}
