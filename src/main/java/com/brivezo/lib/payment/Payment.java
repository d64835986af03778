/*
 * Lists the payment channels, each carrying an int code from the private PayMethod constants that
 * method() returns. PayHelper has a payer for every constant except SOS, so choosing SOS leads to
 * the invalid-payment dialog.
 */
package com.brivezo.lib.payment;

public enum Payment {

	/**
	 * 余额支付
	 * */
	BALANCE(PayMethod.PAY_METHOD_BALANCE),
	/**
	 * 支付宝支付
	 * */
	ALIPAY(PayMethod.PAY_METHOD_ALIPAY),
	/**
	 * 支付宝GPhone支付
	 * */
	ALIPAY_GPHONE(PayMethod.PAY_METHOD_ALIPAY_GPHONE),
	/**
	 * 移动MM支付
	 * */
	CMPAY(PayMethod.PAY_METHOD_CMPAY),
	/**
	 * 银联
	 * */
	UNIONPAY(PayMethod.PAY_METHOD_UNIONPAY),
	/**
	 * 会员卡支付
	 * */
	VIP(PayMethod.PAY_METHOD_VIP),
	/**
	 * 失败，无法获得支付方式
	 * */
	SOS(PayMethod.PAY_METHOD_SOS);
	
	/**
	 * 支付方式
	 * */
	int method = 0;
	
	private Payment(int method) {
		this.method = method;
	}
	
	/**
	 * 支付方式
	 * */
	public int method(){
		return method;
	}

	/**
	 * Nested so the codes stay private to this enum; each constant passes one of them to the
	 * constructor, and method() returns it unchanged.
	 */
	private interface PayMethod{
		/**
		 * 余额支付
		 * */
		public static final int PAY_METHOD_BALANCE = -1 ;

		/**
		 * 支付宝支付
		 * */
		public static final int PAY_METHOD_ALIPAY = 2;

		/**
		 * 支付宝GPhone
		 * */
		public static final int PAY_METHOD_ALIPAY_GPHONE = 8;

		/**
		 * 移动MM支付
		 * */
		public static final int PAY_METHOD_CMPAY = 3;
		
		/**
		 * 银联支付
		 * */
		public static final int PAY_METHOD_UNIONPAY = 4;
		
		/**
		 * 会员卡支付
		 * */
		public static final int PAY_METHOD_VIP = 12;
		
		/**
		 * 失败，无法获得支付方式
		 * */
		public static final int PAY_METHOD_SOS = -1;
	}
	
}
