/*
 * Holds the rankVo list of GalleryRank entries behind a plain getter and setter.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class Ranking implements Serializable{
	
	private List<GalleryRank> rankVo;

	public List<GalleryRank> getRankVo() {
		return rankVo;
	}

	public void setRankVo(List<GalleryRank> rankVo) {
		this.rankVo = rankVo;
	}

	
	

}
