/*
 * Three outcomes of a payment: success, failure or cancellation.
 */
package com.brivezo.lib.payment;

public enum PayState {

	Success, Failure, Cancel;
	
}
