/*
 * Shows a dialog with no title bar after the user signs in, reporting the total points earned and
 * the share of users beaten, with a close icon that dismisses it. The point total and the fraction
 * are kept in the fragment arguments, so a re-created dialog shows the same values.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;

/**
 * 签到后弹出的信息
 * 
 */
public class DialogSignMessage extends DialogFragment {

    private ImageView iv_close;
    private TextView tv_integral;//签到获得积分
    private TextView tv_win;//打败了多少用户

    private Context mContext;//  上下文
    private int integralTotal;// 获得的积分
    private double win;// 打败的用户

    /** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
    public DialogSignMessage() {
    }

    /**
     * win is handled as a fraction and shown below as a percentage; both numbers are saved in the
     * arguments, while the context is kept only in the field.
     */
    public DialogSignMessage(Context context, int integralTotal, double win) {
        this.mContext = context;
        this.integralTotal = integralTotal;
        this.win = win;
        Bundle args = new Bundle();
        args.putInt("integralTotal", integralTotal);
        args.putDouble("win", win);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            integralTotal = getArguments().getInt("integralTotal");
            win = getArguments().getDouble("win");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_sign_message, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(clickClose);

        tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        tv_win = (TextView) view.findViewById(R.id.tv_win);

        tv_integral.setText("恭喜您累计获得" + integralTotal + "积分，");

        // The cast truncates rather than rounds: a win of 0.876 gives 87.6, shown as 87%, and
        // 0.999 is shown as 99%.
        int winning = (int) (win*100);
        tv_win.setText("打败了" + winning + "%的用户");
    }

    private View.OnClickListener clickClose = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DialogSignMessage.this.dismiss();
        }
    };
}
