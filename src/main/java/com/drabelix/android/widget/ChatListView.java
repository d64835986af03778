/*
 * A ListView subclass that adds no behavior; its constructor passes the XML-inflation context and
 * attributes straight to ListView.
 */
package com.drabelix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ChatListView extends ListView {
    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
