/*
 * Holds a list of ProductionListCustomer entries together with two int totals, allCount and
 * meCount. The totals are stored exactly as set and are never derived from the list, so either one
 * can differ from its size.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class ProductionCustomer  implements Serializable{
	
	private List<ProductionListCustomer> productionClientList;

	/**
	 * 参加作品竞赛总数
	 */
	private int allCount;
	
	
	/**
	 * 我的作品总数
	 */
	private int meCount;

	
	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}
	
	

	public int getMeCount() {
		return meCount;
	}


	public void setMeCount(int meCount) {
		this.meCount = meCount;
	}


	public List<ProductionListCustomer> getProductionClientList() {
		return productionClientList;
	}

	public void setProductionClientList(
			List<ProductionListCustomer> productionClientList) {
		this.productionClientList = productionClientList;
	}
	
	
}
