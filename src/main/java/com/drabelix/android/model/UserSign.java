package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Sign-in state: the week's points, total, rank; for teachers also the students to sign.
 */
public class UserSign implements Serializable {

	private int sign;
	private int signIn;
	private String me_order;
	private String integralTotal;
	private List<IntegralNumWeek> integralNumWeek;
	public List<Student> studentList;

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public int getSignIn() {
		return signIn;
	}

	public void setSignIn(int signIn) {
		this.signIn = signIn;
	}

	public String getMe_order() {
		return me_order;
	}

	public void setMe_order(String me_order) {
		this.me_order = me_order;
	}

	public String getIntegralTotal() {
		return integralTotal;
	}

	public void setIntegralTotal(String integralTotal) {
		this.integralTotal = integralTotal;
	}

	public List<IntegralNumWeek> getIntegralNumWeek() {
		return integralNumWeek;
	}

	public void setIntegralNumWeek(List<IntegralNumWeek> integralNumWeek) {
		this.integralNumWeek = integralNumWeek;
	}

	/** One day of the week. */
	public static class IntegralNumWeek implements Serializable {
		private String num;
		private int status;

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}

}
