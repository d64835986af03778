/*
 * Sells a course in a dialog: the user picks WeChat or Alipay and may pick coupons, and the label
 * shows the amount still owed. When coupons cover the whole price, couponBuy redeems them
 * directly. Otherwise addOrder creates a server order and pay starts the chosen payment SDK. Every
 * outcome goes through result, which tells the listener and, on success, calls destroyCoupon to
 * cancel the used coupons against the saved orderId before closing.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.drabelix.android.R;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.model.PayInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 购买课程：选择支付方式（微信、支付宝）和优惠券，下单后调起支付；
 * 优惠券足够抵扣时直接用券兑换。结果交给 PayResultListner：1 成功，2 确认中，3 取消，4 失败。
 */
@SuppressLint("ValidFragment")
public class DialogBuyCourse extends DialogFragment {

	/**
	 * Used both to create the WeChat API and as the appId in each pay request.
	 */
	private static final String WECHAT_APP_ID = "YOUR_WX_APP_ID";
	/** 支付方式，与下单接口的 way 相同 */
	private static final int WAY_WECHAT = 1;
	private static final int WAY_ALIPAY = 2;
	/** 购买的类型：单场直播，id 为直播的 key */
	public static final int TYPE_LIVE = 3;

	private String title;
	private String content;
	private double price;
	private String id;
	/** 购买的类型（3 单场直播，6 专辑课程，7 直播系列课程） */
	private int type;

	/**
	 * WeChat is the default choice until the user taps Alipay.
	 */
	private int way = WAY_WECHAT;
	/** 已选的优惠券，key 为优惠券 id */
	private Map<String, UserCouponBean> useCoupons = new HashMap<String, UserCouponBean>();
	/** 最近一次下单的订单号，支付成功后据此销掉用过的优惠券 */
	private String orderId;

	private View lay_weixin, lay_zhifubao;
	private TextView tv_coupon, tv_pay;

	private PayResultListner listener;

	public interface PayResultListner {
		void payResultData(int payStatus);
	}

	public DialogBuyCourse(String title, String content, double price, String id, int type) {
		this.title = title;
		this.content = content;
		this.price = price;
		this.id = id;
		this.type = type;
	}

	/**
	 * Must be set before paying; results reported without a listener are dropped, although a
	 * successful result still cancels coupons and closes the dialog.
	 */
	public void setIOnPayResultListener(PayResultListner listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_buy_course, container, false);
		((TextView) view.findViewById(R.id.tv_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_content)).setText(content);
		((TextView) view.findViewById(R.id.tv_price)).setText("￥" + format(price));
		lay_weixin = view.findViewById(R.id.lay_weixin);
		lay_zhifubao = view.findViewById(R.id.lay_zhifubao);
		tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
		tv_pay = (TextView) view.findViewById(R.id.tv_pay);
		view.findViewById(R.id.iv_close).setOnClickListener(click);
		view.findViewById(R.id.lay_coupon).setOnClickListener(click);
		lay_weixin.setOnClickListener(click);
		lay_zhifubao.setOnClickListener(click);
		tv_pay.setOnClickListener(click);
		// Draws the initial selection and amounts; the view fields above must be assigned first.
		showState();
		return view;
	}

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_close:
				dismiss();
				break;
			case R.id.lay_weixin:
				way = WAY_WECHAT;
				showState();
				break;
			case R.id.lay_zhifubao:
				way = WAY_ALIPAY;
				showState();
				break;
			case R.id.lay_coupon:
				chooseCoupon();
				break;
			case R.id.tv_pay:
				// Example: price 30 with coupons worth 20 and 15 gives payable max(0, -5) = 0, so
				// coupons are redeemed with no payment. With no coupons, even a price of 0 goes
				// through addOrder.
				if (!useCoupons.isEmpty() && payable() <= 0) {
					couponBuy();
				} else {
					addOrder();
				}
				break;
			}
		}
	};

	/** 是否选了优惠券 */
	public boolean isHasCoupons() {
		return !useCoupons.isEmpty();
	}

	/**
	 * 支付成功后销掉本单用过的优惠券，然后关闭。
	 */
	public void destroyCoupon() {
		// With no coupons, no order yet, or a detached fragment, there is nothing to cancel, so
		// the dialog just closes. A failed cancel also just closes.
		if (useCoupons.isEmpty() || orderId == null || getActivity() == null) {
			dismissAllowingStateLoss();
			return;
		}
		Request.CouponRequest.requestDestroyCoupon(getActivity(), couponIds(), orderId, new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				useCoupons.clear();
				dismissAllowingStateLoss();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				dismissAllowingStateLoss();
			}
		});
	}

	private void chooseCoupon() {
		DialogBuyCourseUseCoupon dialog = new DialogBuyCourseUseCoupon();
		// The picker gets a copy, so the current selection changes only when its listener returns
		// a new map.
		dialog.setSelectCoupon(new HashMap<String, UserCouponBean>(useCoupons));
		dialog.setIOnUseCouponsListener(new DialogBuyCourseUseCoupon.IOnUseCouponsListener() {
			@Override
			public void onUseCoupons(Map<String, UserCouponBean> coupons) {
				// A null result means no coupons rather than a null map, which later code would
				// fail on.
				useCoupons = coupons == null ? new HashMap<String, UserCouponBean>() : coupons;
				showState();
			}
		});
		dialog.show(getFragmentManager(), "DialogBuyCourseUseCoupon");
	}

	private void showState() {
		lay_weixin.setSelected(way == WAY_WECHAT);
		lay_zhifubao.setSelected(way == WAY_ALIPAY);
		// The label shows the count and total discount, for example 2 coupons worth 20 and 15 give
		// "已选2张，抵扣￥35".
		tv_coupon.setText(useCoupons.isEmpty() ? "选择优惠券" : "已选" + useCoupons.size() + "张，抵扣￥" + format(couponMoney()));
		tv_pay.setText("确认支付 ￥" + format(payable()));
	}

	private double couponMoney() {
		double sum = 0;
		for (UserCouponBean coupon : useCoupons.values()) {
			sum += coupon.getMoney();
		}
		return sum;
	}

	/** 还需支付的金额 */
	private double payable() {
		return Math.max(0, price - couponMoney());
	}

	/**
	 * Joins the coupon ids with commas, for example "a,b"; the order follows HashMap iteration.
	 */
	private String couponIds() {
		StringBuilder ids = new StringBuilder();
		for (UserCouponBean coupon : useCoupons.values()) {
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(coupon.getId());
		}
		return ids.toString();
	}

	/**
	 * Prints at most two decimals and drops trailing zeros: 12.0 gives "12" and 12.5 gives "12.5".
	 */
	private static String format(double money) {
		return new DecimalFormat("0.##").format(money);
	}

	/** 优惠券全额抵扣 */
	private void couponBuy() {
		Progress.showProgress(getActivity());
		Request.CouponRequest.requestAuthorization(getActivity(), id, type, couponIds(),
				new IRespondListener<Void>() {
					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress();
						// Coupons are cleared before result(1), so destroyCoupon finds none and
						// only closes the dialog.
						useCoupons.clear();
						result(1);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						Progress.dismissProgress();
						ToastUtil.showShort(getActivity(), error == null ? "兑换失败" : error);
					}
				});
	}

	/** 生成订单，然后调起支付 */
	private void addOrder() {
		Progress.showProgress(getActivity());
		IRespondListener<PayInfo> ordered = new IRespondListener<PayInfo>() {
			@Override
			public void onSuccess(PayInfo data) {
				Progress.dismissProgress();
				// Saved before paying, because destroyCoupon needs it once the payment result
				// comes back.
				orderId = data.getOrderId();
				pay(data);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				ToastUtil.showShort(getActivity(), error == null ? "下单失败" : error);
			}
		};
		// A single live is ordered with the amount and the way as strings; other types send them
		// as numbers.
		if (type == TYPE_LIVE) {
			// a live is ordered by its key
			Request.Live.roomprePay(getActivity(), type, format(payable()), id, null, String.valueOf(way), ordered);
		} else {
			Request.OrderRequest.requestOrder(getActivity(), type, payable(), id, way, ordered);
		}
	}

	/**
	 * 支付宝在后台线程等待结果；微信的结果由微信回调（EventBusPayStatusMessage），
	 * 请求没能交给微信时即为支付失败。
	 */
	private void pay(final PayInfo order) {
		// Taken on the UI thread before the worker starts, since PayTask needs the activity.
		final Activity activity = getActivity();
		if (way == WAY_ALIPAY) {
			// PayTask.payV2 blocks, so it runs on its own thread, and the status is posted back to
			// the main looper before result touches listeners or dialogs.
			final Handler handler = new Handler(Looper.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					Map<String, String> payResult = new PayTask(activity).payV2(order.getOrderInfo(), true);
					final String status = payResult.get("resultStatus");
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The Alipay resultStatus string is mapped to this class's codes: 9000
							// gives 1, 8000 or 6004 gives 2, 6001 gives 3, and anything else,
							// including a missing status, gives 4.
							if ("9000".equals(status)) {
								result(1);
							} else if ("8000".equals(status) || "6004".equals(status)) {
								result(2);
							} else if ("6001".equals(status)) {
								result(3);
							} else {
								result(4);
							}
						}
					});
				}
			}).start();
		} else {
			PayReq req = new PayReq();
			req.appId = WECHAT_APP_ID;
			req.prepayId = order.getOrderId();
			req.extData = order.getOrderInfo();
			// When sendReq returns false, the request never reached WeChat, so the result is 4.
			// Otherwise nothing is reported here.
			if (!WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID).sendReq(req)) {
				result(4);
			}
		}
	}

	/**
	 * The listener is told first. Only status 1 then cancels the coupons and closes the dialog;
	 * other statuses leave it open.
	 */
	private void result(int payStatus) {
		if (listener != null) {
			listener.payResultData(payStatus);
		}
		if (payStatus == 1) {
			destroyCoupon();
		}
	}
}
