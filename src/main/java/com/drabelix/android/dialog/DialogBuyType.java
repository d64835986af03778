/*
 * Offers two payment choices in a small untitled dialog and forwards the tapped one to a listener.
 * Each option's click calls the matching IOnPayTypeListener method and then dismisses the dialog.
 * The listener therefore has to be set through setIOnPayTypeListener before either option is
 * tapped.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.drabelix.android.R;

/**
 * 说明：购买方式选择
 */
@SuppressLint("ValidFragment")
public class DialogBuyType extends DialogFragment implements View.OnClickListener{

    /** view */
    private View view;

    /** 控件 */
    private TextView tv_weixin,tv_zhifubao;

    /** 上下文 */
    private Context mContext;

    /** The system uses this constructor to recreate the fragment. */
    public DialogBuyType() {
    }

    /**
     * The context is only kept here.
     */
    public DialogBuyType(Context context) {

        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Requesting no title here keeps a title bar off the dialog, since this class sets no
        // theme through setStyle.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = inflater.inflate(R.layout.dialog_buy_type,null);

        initView();

        return view;
    }

    /** 初始化控件 */
    private void initView() {

        tv_weixin = (TextView) view.findViewById(R.id.tv_weixin);
        tv_weixin.setOnClickListener(this);

        tv_zhifubao = (TextView) view.findViewById(R.id.tv_zhifubao);
        tv_zhifubao.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Both options share this handler and are told apart by view id. The listener runs before
        // dismiss, so its work starts while the dialog is still showing.
        switch (v.getId()) {

            case R.id.tv_weixin: // 微信

                listener.onWeiXinPay();
                dismiss();

                break;
            case R.id.tv_zhifubao: //支付宝

                listener.onZhiFuBaoPay();
                dismiss();

                break;
        }
    }

    /** 类型接口 */
    private IOnPayTypeListener listener;

    public interface IOnPayTypeListener{
        void onWeiXinPay();//微信支付
        void onZhiFuBaoPay();//支付宝支付
    }

    public void setIOnPayTypeListener(IOnPayTypeListener listener) {

        this.listener = listener;
    }
}
