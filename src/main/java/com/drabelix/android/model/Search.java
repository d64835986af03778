/*
 * Holds the HotSearch list of SearchHot entries, stored and returned by reference.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class Search implements Serializable{
	private List<SearchHot> HotSearch;

	
	
	public List<SearchHot> getHotSearch() {
		return HotSearch;
	}

	public void setHotSearch(List<SearchHot> hotSearch) {
		HotSearch = hotSearch;
	}
	
	
	
	
}
