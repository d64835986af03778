package com.drabelix.android.model;

import com.drabelix.android.bean.OrderBean;

/**
 * The order the pay server made, with what the payment SDK needs (orderInfo, orderid).
 */
public class PayInfo extends OrderBean {
}
