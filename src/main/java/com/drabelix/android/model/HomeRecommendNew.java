/*
 * Gathers the home feed's seven lists, from adverts and rolling notices to videos, live rooms and
 * course types, in one object. Each list is stored and returned as the same reference, so editing
 * a returned list edits the one held here; a list never set stays null and needs a null check
 * before iterating.
 */
package com.drabelix.android.model;

import com.drabelix.android.bean.AdvertiseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The home feed: adverts, rolling notices and recommended lists.
 */
public class HomeRecommendNew implements Serializable {

	/**
	 * List itself isn't Serializable; serializing this object works only if every list set here is
	 * a serializable implementation such as ArrayList, with Serializable elements.
	 */
	private List<Advertise> advertiseList;
	private List<Roll> rollList;
	private List<Gallery> galleryList;
	/**
	 * Holds Gallery elements like galleryList but is a separate field; setting one list leaves the
	 * other unchanged.
	 */
	private List<Gallery> voiceGalleriesList;
	private List<VideoInfo> videoList;
	private List<LiverList> liveList;
	private List<SubscriptionBoutique> clazzTypeList;

	public List<Advertise> getAdvertiseList() {
		return advertiseList;
	}

	public void setAdvertiseList(List<Advertise> advertiseList) {
		this.advertiseList = advertiseList;
	}

	public List<Roll> getRollList() {
		return rollList;
	}

	public void setRollList(List<Roll> rollList) {
		this.rollList = rollList;
	}

	public List<Gallery> getGalleryList() {
		return galleryList;
	}

	public void setGalleryList(List<Gallery> galleryList) {
		this.galleryList = galleryList;
	}

	public List<Gallery> getVoiceGalleriesList() {
		return voiceGalleriesList;
	}

	public void setVoiceGalleriesList(List<Gallery> voiceGalleriesList) {
		this.voiceGalleriesList = voiceGalleriesList;
	}

	public List<VideoInfo> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<VideoInfo> videoList) {
		this.videoList = videoList;
	}

	public List<LiverList> getLiveList() {
		return liveList;
	}

	public void setLiveList(List<LiverList> liveList) {
		this.liveList = liveList;
	}

	public List<SubscriptionBoutique> getClazzTypeList() {
		return clazzTypeList;
	}

	public void setClazzTypeList(List<SubscriptionBoutique> clazzTypeList) {
		this.clazzTypeList = clazzTypeList;
	}

	/** An advert: picture and link. */
	public static class Advertise extends AdvertiseBean {
	}

	/** A rolling notice. */
	public static class Roll implements Serializable {
		/**
		 * Being static, Roll serializes without an enclosing HomeRecommendNew.
		 */
		private String introduction;
		private String link;

		public String getIntroduction() {
			return introduction;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}

}
