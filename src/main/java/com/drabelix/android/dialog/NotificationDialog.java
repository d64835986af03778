/*
 * Shows one Notification's title and content in a dialog that back or an outside tap closes, sized
 * as a share of the screen. The constructor only stores the notification and onCreate reads it, so
 * it must be non-null by the time the dialog is first shown.
 */
package com.drabelix.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Notification;
import com.brivezo.util.ViewUtil;

public class NotificationDialog extends Dialog {
    private Notification mNotification;
    
    public NotificationDialog(Context context, Notification notification) {
        super(context);
        mNotification = notification;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        View view = ViewUtil.inflate(getContext(), R.layout.dialog_notification);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(mNotification.getTitle());
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(mNotification.getContent());
        // The content view is set before the window size so that these attributes apply to the
        // window that now holds the inflated layout.
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The size is a fraction of the display, truncated to int: on a 1080 by 1920 display the
        // dialog is 864 by 1152 pixels.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = (int) (display.getHeight() * 0.6);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.Animation_AlertDialog);
    }
    
    
}
