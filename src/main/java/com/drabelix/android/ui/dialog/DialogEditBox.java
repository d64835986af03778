/*
 * Shows a comment input dialog that prefills a draft, reports every edit to a host listener and
 * hands the text over on publish. onCreateView sets up the window and inflates the layout, then
 * initView wires the text field, the publish button and the dismiss area. The text watcher and the
 * publish handler both read et_comment and call the same listener. The draft string comes through
 * the constructor and the arguments, so it survives re-creation while the listener does not.
 */
package com.drabelix.android.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.utils.SoftKeyboard;

public class DialogEditBox extends DialogFragment {


    private View view;
    private View view_dismiss;
    private EditText et_comment;
    private Button btn_publish;
    /**
     * Draft shown on open; set by the constructor and read again from the arguments in onCreate.
     */
    private String commentContent;
    private IOnEditContentListener pushListener;

    /** Used by the system to re-create the dialog; onCreate reads the text back from the arguments. */
    public DialogEditBox() {
    }

    /**
     * The text is also kept in the arguments; the listener cannot be, so a re-created dialog
     * neither reports typing nor publishes.
     */
    public DialogEditBox(String commentContent, IOnEditContentListener pushListener) {
        this.commentContent = commentContent;
        this.pushListener = pushListener;
        Bundle args = new Bundle();
        args.putString("commentContent", commentContent);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme without a title bar; onCreateView also asks the dialog window for no title.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // Reading the arguments here restores the draft when the system re-creates the fragment
        // through the no-argument constructor.
        if (getArguments() != null) {
            commentContent = getArguments().getString("commentContent");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout is drawn; adjust-resize
        // below shrinks the window above the keyboard so the input stays visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view = inflater.inflate(R.layout.dialog_editbox, null);
        initView();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard on each dismissal, including the one that follows publishing.
        SoftKeyboard.hideKeyboard(getActivity(), et_comment);

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Yellow background when there is text, grey when empty; initView applies the same
            // pair to the prefilled draft.
            if (!TextUtils.isEmpty(s)) {
                btn_publish.setBackgroundResource(R.drawable.shape_circle2_solid_ffc030);
            } else {
                btn_publish.setBackgroundResource(R.drawable.shape_circle2_solid_gary);
            }
            // Each change reports the whole current text, not the changed range, so the host can
            // keep the latest draft.
            if (pushListener != null) {
                pushListener.pushContentContent(et_comment.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initView() {
        view_dismiss = view.findViewById(R.id.view_dismiss);
        et_comment = view.findViewById(R.id.et_comment);
        // The watcher is attached before the draft is set, so the setText below also fires it and
        // reports the draft to the listener once.
        et_comment.addTextChangedListener(textWatcher);
        btn_publish = view.findViewById(R.id.btn_publish);
        btn_publish.setOnClickListener(clickPublish);
        if (!TextUtils.isEmpty(commentContent)) {
            et_comment.setText(commentContent);
            // Puts the cursor after the last character, so a 12-character draft gets selection 12.
            et_comment.setSelection(commentContent.length());
            btn_publish.setBackgroundResource(R.drawable.shape_circle2_solid_ffc030);

        } else {
            btn_publish.setBackgroundResource(R.drawable.shape_circle2_solid_gary);
        }
        // Opens the keyboard as soon as the view is built, so the user can type without tapping
        // the field.
        SoftKeyboard.showKeyboard(getActivity(), et_comment);
        view_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboard.hideKeyboard(getActivity(), et_comment);
                dismiss();

            }
        });

    }

    private View.OnClickListener clickPublish = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Publishing does nothing when the user is not logged in or the text is empty; the
            // grey button is the only hint.
            if (!UserManager.isLogin()) {
                return;
            }
            if (TextUtils.isEmpty(et_comment.getText().toString())) {
                return;
            }

            // Without a listener the dialog stays open and nothing is submitted.
            if (pushListener != null) {
                SoftKeyboard.hideKeyboard(getActivity(), et_comment);
                if (pushListener != null) {
                    pushListener.submitContentContent(et_comment.getText().toString());
                }


                dismiss();

            }
        }
    };

    /**
     * submitContentContent receives the text on publish; pushContentContent receives it on every
     * text change.
     */
    public interface IOnEditContentListener {
        void submitContentContent(String content);

        void pushContentContent(String content);
    }

}
