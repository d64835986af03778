/*
 * Shows a full-screen dialog with no title after a work is uploaded, giving the points earned, a
 * link to the work's detail and a close button. The record id and the points travel through the
 * fragment arguments, so onCreate reads them back before onCreateView builds the view that shows
 * them. Both buttons call the optional close listener and then dismiss. The detail button first
 * opens PaintingDetailFragment inside ContainerActivity, with the id parsed as an int under the
 * key "paintingId".
 */
package com.drabelix.android.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * @interface 作品上传成功后弹窗
 */
public class DialogAddProductionResult extends DialogFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; initView finds every child view through it, so it must be
     * assigned before initView runs.
     */
    private View view;

    private TextView tv_get_integral, tv_seeDetail;
    /**
     * Text form of the record id, restored from the arguments in onCreate; a null or non-numeric
     * value makes the detail tap throw NumberFormatException.
     */
    private String czjlId;
    private int integral;
    private ImageView iv_close;
    /**
     * Stays null unless setCloseDialogCZJL is called; when null, both buttons only dismiss.
     */
    private CloseDialogCZJL listener;


    /** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
    public DialogAddProductionResult() {
    }

    /**
     * Takes the record id and the points earned; the id must parse as an int, because tapping the
     * detail link converts it with Integer.parseInt. Both are kept in the arguments; the close
     * listener cannot be, so closing a re-created dialog does not end the caller's screen.
     */
    public DialogAddProductionResult(String czjlId, int integral) {
        this.czjlId = czjlId;
        this.integral = integral;
        Bundle args = new Bundle();
        args.putString("czjlId", czjlId);
        args.putInt("integral", integral);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A style has to be set in onCreate, before the dialog is built; this theme gives a
        // full-screen window without a title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // The arguments hold the values whether the fragment was built by the two-argument
        // constructor or re-created by the system; without them the fields keep null and 0.
        if (getArguments() != null) {
            czjlId = getArguments().getString("czjlId");
            integral = getArguments().getInt("integral");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own drawn shape show; the title
        // feature must be requested before DialogFragment sets the content view, which happens
        // after this method returns.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent, so the root layout's size attributes from the XML are not
        // applied.
        view = View.inflate(getActivity(), R.layout.dialog_share_add_czjl, null);

        initView();


        return view;
    }

    private void initView() {

        tv_get_integral = (TextView) view.findViewById(R.id.tv_get_integral);
        // The points are inserted into the message; for example, integral 20 gives "上传成功，获得20积分".
        tv_get_integral.setText("上传成功，获得" + integral + "积分");

        tv_seeDetail = (TextView) view.findViewById(R.id.tv_seeDetail);

        iv_close = (ImageView) view.findViewById(R.id.iv_close);


        setOnClickListener();

    }

    private void setOnClickListener() {
        tv_seeDetail.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the detail text and the close icon are registered, so the default branch does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.dialogCZJLClose();
                }
                dismiss();
                break;
            case R.id.tv_seeDetail:
                Bundle bundle = new Bundle();
                // The string id becomes the int extra; for example, "57" gives paintingId 57.
                bundle.putInt("paintingId", Integer.parseInt(czjlId));
                Intent intent = new Intent(Utils.getContext(), ContainerActivity.class);
                intent.putExtra(ContainerActivity.FRAGMENT, PaintingDetailFragment.class.getCanonicalName());
                intent.putExtra(ContainerActivity.BUNDLE, bundle);
                getActivity().startActivity(intent, bundle);
                // The listener runs after the start request, so the caller is told the dialog
                // closed once navigation has begun.
                if (listener != null) {
                    listener.dialogCZJLClose();
                }

                dismiss();
                break;

            default:
                break;
        }

    }

    /**
     * A later call replaces the earlier listener; the listener is not kept in the arguments.
     */
    public void setCloseDialogCZJL(CloseDialogCZJL listener) {
        this.listener = listener;
    }

    /**
     * Called only from the two buttons; a dismissal by back press or by an outside tap does not
     * reach it.
     */
    public interface CloseDialogCZJL {
        void dialogCZJLClose();
    }


}
