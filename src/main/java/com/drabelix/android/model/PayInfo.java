/*
 * Holds an order id and an order string, each stored and returned exactly as given with no parsing
 * or checks; both are null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Payment data of an order.
 */
public class PayInfo implements Serializable {

	/** 订单号 */
	private String orderId;
	/** 交给支付插件的订单串 */
	private String orderInfo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

}
