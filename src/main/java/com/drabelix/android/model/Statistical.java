/*
 * Holds three int counters (number, seconds, total), each 0 until set. No relation among them is
 * computed or checked here, so total is only what its setter was given.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Learning statistics of a baby.
 */
public class Statistical implements Serializable {

	private int number;
	private int seconds;
	private int total;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
