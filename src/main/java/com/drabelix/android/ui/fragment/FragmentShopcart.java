/*
 * Shopping cart screen. Each resume reloads the cart's lessons into the list and shows the bottom
 * bar only when the list has items. The select-all box checks or unchecks every row. The adapter
 * reports each check change back through onCheckChanged, which refreshes the total and the settle
 * count. Settle opens a payment-choice dialog. The chosen method plus the comma-joined checked
 * lesson ids create an order on the server, and the returned order id goes to PaymentManager. Both
 * PaymentManager success callbacks are empty here.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterShoppingCart;
import com.drabelix.android.core.PaymentManager;
import com.drabelix.android.dialog.ChoosePaymentDialog;
import com.drabelix.android.model.Lesson;
import com.drabelix.android.model.Order;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.lib.payment.Payment;
import com.brivezo.net.HttpResult;
import com.brivezo.util.NumberUtil;
import com.brivezo.util.Progress;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;

import java.util.List;

/**
 * 购物车
 */
public class FragmentShopcart extends FragmentBase implements
        IOnRefreshListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        AdapterShoppingCart.IAdapterCartListener, PaymentManager.IPaymentManagerListener
{
    private PullRefreshListView lv;
    private AdapterShoppingCart mAdapter;
    /**
     * Holds the select-all row, the total and the settle button; it is hidden until a cart result
     * with items arrives.
     */
    private LinearLayout layBottom;

    private LinearLayout layChkAll;
    private CheckBox chkCheckAll;
    private TextView tvTotalMoney;
    private Button btnSettle;
    
    private PaymentManager mPaymentManager;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mAdapter = new AdapterShoppingCart(mContext);
        // Registers this fragment so that row check changes reach onCheckChanged.
        mAdapter.setIAdapterCartListener(this);
        
        // Built in onCreate with the host activity; this fragment is registered for its payment
        // results.
        mPaymentManager = new PaymentManager(getActivity());
        mPaymentManager.setIPaymentManagerListener(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        
        initView(view);

        return view;
    }
    
    private void initView(View view)
    {
        lv = (PullRefreshListView) view.findViewById(R.id.lv);
        lv.setAdapter(mAdapter);
        lv.setIOnRefreshListener(this);
        // The list shows this tip text when the cart has no lessons.
        lv.setNoDataTip("快去挑选喜欢的课程吧~");
        
        layBottom = (LinearLayout) view.findViewById(R.id.lay_bottom);
        layBottom.setVisibility(View.GONE);
        
        layChkAll = (LinearLayout) view.findViewById(R.id.lay_chk_all);
        // A tap anywhere on the select-all row toggles the checkbox, not just a tap on the box
        // itself.
        layChkAll.setOnClickListener(this);
        
        chkCheckAll = (CheckBox) view.findViewById(R.id.chk_check_all);
        chkCheckAll.setOnCheckedChangeListener(this);
        
        tvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        
        btnSettle = (Button) view.findViewById(R.id.btn_settle);
        btnSettle.setOnClickListener(this);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        
        // Unlike the gallery lists, the cart is fetched again on every resume.
        lv.showLoadingProgress();
        sendQueryLessonCart();
        
        // Runs at once from the adapter's current checks, before the new cart data comes back.
        updateTotalMoney();
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Reached both by direct taps on the box and by toggle() from the row click.
        if (isChecked) {
            mAdapter.checkAll();
        } else {
            mAdapter.uncheckAll();
        }
    }

    @Override
    public void onRefresh()
    {
        sendQueryLessonCart();
    }

    /**
     * The cart is loaded in one request, so there is no further page to load.
     */
    @Override
    public void loadMore()
    {
    }
    
    private void sendQueryLessonCart()
    {
        Request.LessonQuery.cart(mContext, new IRespondListener<List<Lesson>>()
        {

            @Override
            public void onSuccess(List<Lesson> data)
            {
                handleShoppingCart(data);
            }

            @Override
            public void onFail(int status, String error,
                    HttpResult result)
            {
                handleShoppingCart(null);
            }
            
            // Success and failure both come here; a failure passes null, and the bar's visibility
            // follows the adapter after handleResult has updated it.
            private void handleShoppingCart(List<Lesson> data)
            {
                ListViewHelper.handleResult(lv, mAdapter, data);
                
                if (mAdapter.isEmpty()) {
                    layBottom.setVisibility(View.GONE);
                } else {
                    layBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
        case R.id.lay_chk_all:
            // toggle() changes the checked state, which calls onCheckedChanged through the
            // listener set in initView.
            chkCheckAll.toggle();
            break;
        case R.id.btn_settle:
            ChoosePaymentDialog dialog = new ChoosePaymentDialog(mContext);
            dialog.setIOnClickDialogListener(new ChoosePaymentDialog.IOnClickDialogListener()
            {
                
                @Override
                public void onChooseUnionpay()
                {
                    // The checked ids are read when a payment method is chosen, so changes made
                    // while the dialog is open are included.
                    sendOrderAdd(getCheckedLesson(), Payment.UNIONPAY);
                }
                
                @Override
                public void onChooseAlipay()
                {
                    sendOrderAdd(getCheckedLesson(), Payment.ALIPAY);
                }
            });
            dialog.show();
            break;
        }
    }
    
    @Override
    public void onPluginPaySuccess(Payment payment)
    {
    }

    @Override
    public void onWebsitePaySuccess(Payment payment, String payUrl, Order order)
    {
    }
    
    /**
     * 发送下单接口
     * @param lessonIds
     */
    private void sendOrderAdd(String lessonIds, final Payment payment)
    {
        // On failure the progress indicator is dismissed here, before the error message is shown.
        Progress.showProgress(mContext);
        
        Request.OrderQuery.add(mContext, lessonIds, new IRespondListener<String>()
        {
            
            @Override
            public void onSuccess(String data)
            {
                // The order handed to PaymentManager carries only the id string the server
                // returned.
                Order order = new Order();
                order.setId(data);
                mPaymentManager.pay(order, payment);
            }
            
            @Override
            public void onFail(int status, String error,
                    HttpResult result)
            {
                Progress.dismissProgress();
                toastShort(error);
            }
        });
    }
    
    /**
     * Joins the checked lesson ids with commas, for example 12, 15 and 20 give "12,15,20". One
     * lesson gives just its id, and none gives an empty string.
     */
    private String getCheckedLesson()
    {
        List<Lesson> lessons = mAdapter.getCheckedLesson();
        StringBuilder lessonIds = new StringBuilder();
        
        for (int i = 0, size = lessons.size(); i < size; i++) {
            Lesson lesson = lessons.get(i);
            
            lessonIds.append(lesson.getId());
            
            // Adds a comma after every id except the last, so the string never ends with a comma.
            if (i != size - 1) {
                lessonIds.append(",");
            }
        }
        
        return lessonIds.toString();
    }

    @Override
    public void onCheckChanged()
    {
        updateTotalMoney();
    }
    
    private void updateTotalMoney()
    {
        // Shows the checked total after a "合计：￥" prefix, and the checked count on the button;
        // three checked lessons give "结算 (3)".
        tvTotalMoney.setText("合计：￥" + NumberUtil.format2Integer(mAdapter.getTotalMoney(), 2));
        btnSettle.setText("结算 (" + mAdapter.getCheckedCount() + ")");
    }
}
