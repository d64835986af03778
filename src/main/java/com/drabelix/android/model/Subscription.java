/*
 * Wraps a list of SubscriptionBoutique entries.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 绘本精选管理订阅
 *
 */
public class Subscription implements Serializable{
	
	/**
	 * Fixed at 1L, so serialized copies stay readable across compatible field changes instead of
	 * relying on an id derived at runtime.
	 */
	private static final long serialVersionUID = 1L;
	private List<SubscriptionBoutique> ClazzTypeList;
	
	public List<SubscriptionBoutique> getClazzTypeList() {
		return ClazzTypeList;
	}
	public void setClazzTypeList(List<SubscriptionBoutique> clazzTypeList) {
		ClazzTypeList = clazzTypeList;
	}

	
}
