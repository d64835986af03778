package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's babies.
 */
public class BabyInfoList implements Serializable {

	private List<BabyInfoBean> babyList;

	public List<BabyInfoBean> getBabyList() {
		return babyList;
	}

	public void setBabyList(List<BabyInfoBean> babyList) {
		this.babyList = babyList;
	}

	/** A baby. */
	public static class BabyInfoBean implements Serializable {
		private int id;
		private String babyNickname;
		private String avatar;
		private long birthday;
		private int sex;
		private int offline;
		private String number;
		private int current;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getBabyNickname() {
			return babyNickname;
		}

		public void setBabyNickname(String babyNickname) {
			this.babyNickname = babyNickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public long getBirthday() {
			return birthday;
		}

		public void setBirthday(long birthday) {
			this.birthday = birthday;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public int getOffline() {
			return offline;
		}

		public void setOffline(int offline) {
			this.offline = offline;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public int getCurrent() {
			return current;
		}

		public void setCurrent(int current) {
			this.current = current;
		}
	}

}
