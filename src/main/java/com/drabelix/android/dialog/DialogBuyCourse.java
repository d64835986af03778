package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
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
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.ToastUtil;
import com.drabelix.android.R;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.model.PayInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.other.login.AppConstant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Buying a course or album: the price, optional coupons, then WeChat or Alipay. The order comes
 * from the pay server; Alipay's answer goes to the PayResultListner (1 paid, 2 being confirmed,
 * 3 cancelled, 4 failed), WeChat's arrives as an EventBusPayStatusMessage. Coupons that cover
 * the whole price buy the course without paying.
 */
@SuppressLint("ValidFragment")
public class DialogBuyCourse extends DialogFragment implements View.OnClickListener {

	public interface PayResultListner {
		void payResultData(int payStatus);
	}

	private static final int WAY_WECHAT = 1;
	private static final int WAY_ALIPAY = 2;

	private final String title;
	private final String content;
	private final double price;
	private final String id;
	private final int type;
	private Map<String, UserCouponBean> useCoupons = new HashMap<String, UserCouponBean>();
	private String orderId;
	private TextView tvMoney;
	private TextView tvCoupon;
	private PayResultListner payResultListner;

	/** type is the product type the pay server knows (6 album, 7 live course). */
	public DialogBuyCourse(String title, String content, double price, String id, int type) {
		this.title = title;
		this.content = content;
		this.price = price;
		this.id = id;
		this.type = type;
	}

	public void setIOnPayResultListener(PayResultListner listener) {
		payResultListner = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_buy_course, null);
		((TextView) view.findViewById(R.id.tv_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_content)).setText(content);
		tvMoney = (TextView) view.findViewById(R.id.tv_money);
		tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
		tvCoupon.setOnClickListener(this);
		view.findViewById(R.id.tv_weixin).setOnClickListener(this);
		view.findViewById(R.id.tv_zhifubao).setOnClickListener(this);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		showMoney();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_coupon:
			DialogBuyCourseUseCoupon dialog = new DialogBuyCourseUseCoupon();
			dialog.setSelectCoupon(useCoupons);
			dialog.setIOnUseCouponsListener(new DialogBuyCourseUseCoupon.IOnUseCouponsListener() {
				@Override
				public void onUseCoupons(Map<String, UserCouponBean> coupons) {
					useCoupons = coupons == null ? new HashMap<String, UserCouponBean>() : coupons;
					showMoney();
				}
			});
			dialog.show(getFragmentManager(), "DialogBuyCourse coupons");
			break;
		case R.id.tv_weixin:
			buy(WAY_WECHAT);
			break;
		case R.id.tv_zhifubao:
			buy(WAY_ALIPAY);
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		}
	}

	/** Whether coupons were chosen, which are used up once the payment has gone through. */
	public boolean isHasCoupons() {
		return !useCoupons.isEmpty();
	}

	/** Uses up the chosen coupons on the paid order, then closes. */
	public void destroyCoupon() {
		Request.CouponRequest.requestDestroyCoupon(getActivity(), couponIds(), orderId,
				new IRespondListener<Void>() {
					@Override
					public void onSuccess(Void data) {
						dismissAllowingStateLoss();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						dismissAllowingStateLoss();
					}
				});
	}

	private double couponMoney() {
		double sum = 0;
		for (UserCouponBean coupon : useCoupons.values()) {
			sum += coupon.getMoney();
		}
		return sum;
	}

	private double payable() {
		return Math.max(0, price - couponMoney());
	}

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

	private void showMoney() {
		DecimalFormat format = new DecimalFormat("0.##");
		tvMoney.setText("￥" + format.format(payable()));
		tvCoupon.setText(useCoupons.isEmpty() ? "使用优惠券"
				: "已选" + useCoupons.size() + "张，抵扣￥" + format.format(couponMoney()));
	}

	private void buy(final int way) {
		final Activity activity = getActivity();
		Progress.showProgress(activity);
		if (isHasCoupons() && payable() <= 0) {
			Request.CouponRequest.requestAuthorization(activity, Integer.parseInt(id), type, couponIds(),
					new IRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							Progress.dismissProgress();
							finishPay(1);
						}

						@Override
						public void onFail(int status, String error, HttpResult result) {
							Progress.dismissProgress();
							ToastUtil.showShort(activity, error);
						}
					});
			return;
		}
		Request.OrderRequest.requestOrder(activity, type, payable(), id, way, new IRespondListener<PayInfo>() {
			@Override
			public void onSuccess(PayInfo data) {
				Progress.dismissProgress();
				orderId = data.getOrderid();
				if (way == WAY_ALIPAY) {
					alipay(activity, data.getOrderInfo());
				} else {
					PayReq req = new PayReq();
					req.appId = AppConstant.APP_ID_WX;
					req.prepayId = data.getOrderid();
					req.extData = data.getOrderInfo();
					// the answer comes from WeChat; a request WeChat did not take is a failure
					if (!WXAPIFactory.createWXAPI(activity, AppConstant.APP_ID_WX).sendReq(req)) {
						reportResult(4);
					}
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				ToastUtil.showShort(activity, error);
			}
		});
	}

	/** Alipay waits for its answer, so it runs off the main thread. */
	private void alipay(final Activity activity, final String orderInfo) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
				final String status = result == null ? null : result.get("resultStatus");
				main.post(new Runnable() {
					@Override
					public void run() {
						if ("9000".equals(status)) {
							finishPay(1);
						} else if ("8000".equals(status) || "6004".equals(status)) {
							reportResult(2);
						} else if ("6001".equals(status)) {
							reportResult(3);
						} else {
							reportResult(4);
						}
					}
				});
			}
		}).start();
	}

	/** Paid: report it, then use up the coupons (or just close). */
	private void finishPay(int status) {
		reportResult(status);
		if (isHasCoupons() && orderId != null) {
			destroyCoupon();
		} else {
			dismissAllowingStateLoss();
		}
	}

	private void reportResult(int status) {
		if (payResultListner != null) {
			payResultListner.payResultData(status);
		}
	}
}
