/*
 * Holds two pairs of data, each a total plus a list: productionTotal with ProductionList of
 * Production entries, and productionClientTotal with productionClientList of
 * ProductionListCustomer entries. Each total and its list are set separately, so a total need not
 * match its list's size.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 小宝贝主页首页
 */
public class UserBabyHome implements Serializable{
	/**
	 * 返回客户参与作品总量
	 */
	private int productionTotal;
	/**
	 * 客户作品列表
	 */
	private List<Production> ProductionList;
	/**
	 * 客户批阅总量
	 */
	private int productionClientTotal;
	/**
	 * 客户批阅列表
	 */
	private List<ProductionListCustomer> productionClientList;
	
	public int getProductionTotal() {
		return productionTotal;
	}
	public void setProductionTotal(int productionTotal) {
		this.productionTotal = productionTotal;
	}
	
	public List<Production> getProductionList() {
		return ProductionList;
	}
	/**
	 * Assigns the capitalized field without this, since the field's name differs in case from the
	 * parameter's.
	 */
	public void setProductionList(List<Production> productionList) {
		ProductionList = productionList;
	}
	public int getProductionClientTotal() {
		return productionClientTotal;
	}
	public void setProductionClientTotal(int productionClientTotal) {
		this.productionClientTotal = productionClientTotal;
	}
	public List<ProductionListCustomer> getProductionClientList() {
		return productionClientList;
	}
	public void setProductionClientList(
			List<ProductionListCustomer> productionClientList) {
		this.productionClientList = productionClientList;
	}
	
	
}
