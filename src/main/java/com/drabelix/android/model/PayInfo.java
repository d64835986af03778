package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Payment data of an order.
 */
public class PayInfo implements Serializable {
}
