/*
 * Holds the home page content as one advertisement list and six gallery lists, each exposed
 * through a getter and setter and null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class HomeRecommend implements Serializable {
	private List<Gallery> ClassicalGalleriesList;//经典
	/**
	 * Field and element type share the name AdvertiseList; Java keeps type and variable names
	 * apart, so List<AdvertiseList> still names the type.
	 */
	private List<AdvertiseList> AdvertiseList;//广告
	private List<Gallery> IntroduceGalleriesList;//简介
	private List<Gallery> EnglishGalleriesList;//英文
	private List<Gallery> HotGalleriesList;//热门
	private List<Gallery> OriginalGalleriesList;//原创
	private List<Gallery> VoiceGalleriesList;//语音

	public List<AdvertiseList> getAdvertiseList() {
		return AdvertiseList;
	}

	public void setAdvertiseList(List<AdvertiseList> advertiseList) {
		// Each capitalized field differs in case from its lowercase setter parameter, so these
		// setters assign without this.
		AdvertiseList = advertiseList;
	}

	public List<Gallery> getIntroduceGalleriesList() {
		return IntroduceGalleriesList;
	}

	public void setIntroduceGalleriesList(List<Gallery> introduceGalleriesList) {
		IntroduceGalleriesList = introduceGalleriesList;
	}

	public List<Gallery> getClassicalGalleriesList() {
		return ClassicalGalleriesList;
	}

	public void setClassicalGalleriesList(List<Gallery> classicalGalleriesList) {
		ClassicalGalleriesList = classicalGalleriesList;
	}

	public List<Gallery> getEnglishGalleriesList() {
		return EnglishGalleriesList;
	}

	public void setEnglishGalleriesList(List<Gallery> englishGalleriesList) {
		EnglishGalleriesList = englishGalleriesList;
	}

	public List<Gallery> getHotGalleriesList() {
		return HotGalleriesList;
	}

	public void setHotGalleriesList(List<Gallery> hotGalleriesList) {
		HotGalleriesList = hotGalleriesList;
	}

	public List<Gallery> getOriginalGalleriesList() {
		return OriginalGalleriesList;
	}

	public void setOriginalGalleriesList(List<Gallery> originalGalleriesList) {
		OriginalGalleriesList = originalGalleriesList;
	}

	public List<Gallery> getVoiceGalleriesList() {
		return VoiceGalleriesList;
	}

	public void setVoiceGalleriesList(List<Gallery> voiceGalleriesList) {
		VoiceGalleriesList = voiceGalleriesList;
	}

}
