/*
 * A modal progress dialog that shows one line of message text in a custom layout. A message set
 * before onCreate is kept in a field and applied once the view is inflated. A message set
 * afterwards goes straight to the TextView. Touching outside the dialog does not dismiss it.
 */
package com.brivezo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivezo.framework.R;

public class BrivezoProgressDialog extends Dialog {

    /**
     * Stays null until a non-empty message is set, so onCreate leaves the layout's own text in
     * place.
     */
    private CharSequence message;

    private Context mContext;

    private TextView tvMessage;

    public BrivezoProgressDialog(Context context) {
        super(context, R.style.Style_Dialog_Progress);

        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.lib_core_progress_dialog_default, null);

        tvMessage = (TextView) view.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }

        setContentView(view);

        setCanceledOnTouchOutside(false);
    }

    public BrivezoProgressDialog setMessage(int msgId) {
        // An id of zero or less goes to setMessage(null); empty text is ignored, so the current
        // message stays.
        return msgId > 0 ? setMessage(mContext.getText(msgId)) : setMessage(null);
    }

    public BrivezoProgressDialog setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
            if (tvMessage != null) {
                tvMessage.setText(message);
            }
        }

        return this;
    }
}
