/*
 * Shows a content-sized, centered dialog with a given tips text and two buttons, and passes the
 * user's choice to a DialogPolicy.PolicyListener. The factory stores the text and listener.
 * onCreate then inflates the layout, looks up the three text views, fills in the tips text and
 * wires the buttons, in that order, because each step uses fields set by the step before it.
 */
package com.drabelix.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;

public class DialogPermissionTips extends Dialog {
    private TextView tipsContent;
    private TextView notAllowed;
    private TextView allowed;
    private String tips;
    private View view;
    private Context mContext;
    private DialogPolicy.PolicyListener allowedListener;

    /**
     * This is the only way for other classes to get a configured instance; the one-argument
     * constructor leaves the tips text and the listener null.
     */
    public static DialogPermissionTips getInstance(Context context, String tips, DialogPolicy.PolicyListener allowedListener) {
        return new DialogPermissionTips(context, tips, allowedListener);
    }

    private DialogPermissionTips(Context context) {
        super(context);
    }

    private DialogPermissionTips(Context context, String tips, DialogPolicy.PolicyListener allowedListener) {
        super(context);
        this.mContext = context;
        this.tips = tips;
        this.allowedListener = allowedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_permissions_tips, null);
        setContentView(view);

        initView();
        initData();
        setListener();

        // Back presses and outside taps are both disabled, so the two buttons are how the user
        // closes the dialog. The window is sized to its content only after setContentView has run.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView() {
        tipsContent = (TextView) view.findViewById(R.id.tips_content);
        notAllowed = (TextView) view.findViewById(R.id.not_allowed);
        allowed = (TextView) view.findViewById(R.id.allowed);
    }

    private void initData() {
        tipsContent.setText(tips);
    }

    private void setListener() {
        notAllowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener this click does nothing at all: the dismiss sits inside the
                // check, so the dialog stays open. The same holds for the allowed button below.
                if (allowedListener != null) {
                    allowedListener.dontAgree();
                    DialogPermissionTips.this.dismiss();
                }
            }
        });

        allowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowedListener != null) {
                    allowedListener.agree();
                    DialogPermissionTips.this.dismiss();
                }
            }
        });
    }
}
