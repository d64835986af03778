/*
 * Shows a full-screen, paged list of coupons the user can apply to a course purchase, and reports
 * the chosen ones back to the caller. The host passes earlier choices through setSelectCoupon and
 * a callback through setIOnUseCouponsListener. When each page of coupons arrives, the items whose
 * id matches a kept choice are marked selected before the adapter receives them. Pull-to-refresh
 * restarts from the list's first page, and load-more requests the page number the list holds; both
 * go through requestConpon. Tapping the confirm text hands the adapter's current selection to the
 * callback and closes the dialog.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterBuyCourseUseCoupon;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityShowWeb;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：购买课程使用优惠券
 */
public class DialogBuyCourseUseCoupon extends DialogFragment implements IOnRefreshListener {

    /** view */
    private View view;

    /** 控件 */
    private ImageView iv_back;//返回键
    private TextView tv_rule;//使用规则
    private PullRefreshLoadMoreListView lv;
    private AdapterBuyCourseUseCoupon mAdapter;
    private TextView tv_use_coupon;//确定使用

    /** 已选中的优惠券 */
    Map<String,UserCouponBean> useCoupon = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, so that the fullscreen no-title
        // theme applies.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        // A fully transparent background (alpha 0) lets the inflated layout draw its own edges
        // instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        getDialog().getWindow().getAttributes().windowAnimations = R.style.mypopwindow_anim_style;//dialog弹出动画

        view = inflater.inflate(R.layout.dialog_buy_course_use_coupon, null);

        // initView must run first because reRequest reads the page number from lv, which initView
        // assigns.
        initView();
        reRequest();

        return view;
    }

    private void initView() {

        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_rule = (TextView) view.findViewById(R.id.tv_rule);

        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setIOnRefreshListener(this);
        mAdapter = new AdapterBuyCourseUseCoupon(getActivity());
        lv.setAdapter(mAdapter);

        tv_use_coupon = (TextView) view.findViewById(R.id.tv_use_coupon);

        setOnClick();
    }

    private void setOnClick() {

        iv_back.setOnClickListener(backClick);
        tv_rule.setOnClickListener(ruleClick);
        tv_use_coupon.setOnClickListener(useClick);
    }
    /** 返回键点击 */
    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();//关闭
        }
    };

    /** 规则点击 */
    private View.OnClickListener ruleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent (getActivity(), ActivityShowWeb.class);
            intent.putExtra("title","使用规则");
            intent.putExtra("webUrl","http://www.storyapp.example/newbb/record/coupon_use_explain.html");
            startActivity(intent);
        }
    };

    /** 使用点击事件 */
    private View.OnClickListener useClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The callback is optional; without one the dialog just closes. The map sent is the
            // adapter's selection, not the useCoupon field.
            if (useCouponsListener != null) {
                useCouponsListener.onUseCoupons(mAdapter.getUseCoupon());
            }
            dismiss();
        }
    };

    /**
     * Replaces the kept choices. The map is read when each response arrives, so setting it before
     * the dialog is shown makes the first page show those coupons selected.
     */
    public void setSelectCoupon(Map<String,UserCouponBean> useCoupon) {

        this.useCoupon = useCoupon;
    }

    @Override
    public void onRefresh() {

        reRequest();
    }

    @Override
    public void loadMore() {

        requestConpon();
    }

    /** 刷新 */
    private void reRequest() {
        // Resetting first makes the request fetch the first page, so a refresh reloads from the
        // top.
        lv.resetPageNo();
        requestConpon();
    }

    /** 获取优惠券 */
    private void requestConpon() {

        Request.CouponRequest.requestPayCouponList(getActivity(), lv.getPageNo(), 20, new IRespondListener<List<UserCouponBean>>() {
            @Override
            public void onSuccess(List<UserCouponBean> data) {

                // Each page is checked on its own, so a kept coupon is marked only on the page
                // that contains it. With 2 kept coupons and 20 loaded ones, this loop does 40 id
                // comparisons.
                if (useCoupon != null && useCoupon.size() > 0) {// 如果有上次使用的优惠券，就设置为使用中

                    for (UserCouponBean bean:useCoupon.values()) {

                        for (int i = 0, count = data.size(); i < count; i++)
                        {
                            if (bean.getId() == data.get(i).getId()) {
                                data.get(i).setSelected(true);
                            }
                        }
                    }
                }
                // The helper receives the list, the adapter and the same page size of 20 that the
                // request used.
                ListViewHelper.handleResult(lv,mAdapter,data,20);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // A failed request goes through the same helper, with null in place of a list.
                ListViewHelper.handleResult(lv,mAdapter,null,20);
            }
        });
    }

    // 接口--------------------------------------------------------------------------------------------------------------------------------
    public interface IOnUseCouponsListener{

        /**
         * Receives the map of coupons the user confirmed; it is called once per tap of the confirm
         * text, just before the dialog closes.
         */
        void onUseCoupons(Map<String,UserCouponBean> useCoupons);//使用了哪些优惠券
    }

    /** 接口 */
    private IOnUseCouponsListener useCouponsListener;

    /**
     * 确定优惠券
     * @param useCouponsListener
     */
    public void setIOnUseCouponsListener(IOnUseCouponsListener useCouponsListener) {

        this.useCouponsListener = useCouponsListener;
    }
}
