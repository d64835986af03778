/*
 * Wraps a ReviewsProduction list; the setter keeps the caller's list reference, so later changes
 * to that list show through the getter.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class Reviews implements Serializable{
	
	private List<ReviewsProduction> productionList;

	

	public List<ReviewsProduction> getProductionList() {
		return productionList;
	}

	public void setProductionList(List<ReviewsProduction> productionList) {
		this.productionList = productionList;
	}

	
	

	

}
