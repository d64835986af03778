/*
 * Holds one subscribable item: display text, image references, counters, prices and a layout type.
 * Every field is read and written through a plain getter and setter that store the value
 * unchanged. updateTitle and updatetime are also public. Several values exist twice in different
 * types, such as id and idX, and the two copies are set separately.
 */
package com.drabelix.android.model;

import java.io.Serializable;

public class SubscriptionBoutique implements Serializable{
	
	/**
	 * Declared explicitly so serialization does not derive an id from the class shape;
	 * getSerialversionuid returns this same constant.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * bookingCnt is an int, but updateCount and pageViews are Strings, so comparing those two as
	 * numbers needs parsing.
	 */
	private int bookingCnt;
	private int cantry;
	private String fit;
	private String id;
	private String imageBig;
	private String imageMid;
	private String introduction;
	private String ipimageBig;
	private String ipimageMid;
	/**
	 * Starts as an empty String rather than null, so getIsbooking called before any set returns an
	 * object callers can invoke methods on without a null check.
	 */
	private String isbooking="";
	/**
	 * int flags such as isbuy and cantry default to 0 when never set.
	 */
	private int isbuy;
	private String needKnow;
	/**
	 * pageViews and price are Strings, while pageViewsX and priceX are ints of their own; nothing
	 * here converts between them.
	 */
	private String pageViews;
	private String price;
	/**
	 * Public and also reachable through getUpdateTitle and setUpdateTitle; direct writes and
	 * setter writes change the same field.
	 */
	public String updateTitle;//最新的title
	private String privilege;
	private String status;
	private String tavatar;
	private String tid;
	private String tintro;
	private String title;
	private String tname;
	/**
	 * Public like updateTitle, and separate from lastUpdateTime; setting one leaves the other
	 * unchanged.
	 */
	public long updatetime;
	private int userId;
	private String ctitle;
	/**
	 * lastUpdateTime and createTime are longs that default to 0 when unset.
	 */
	private long lastUpdateTime;
	private String updateCount;
	/**
	 * layoutType is a plain int with no range check; any value passed to setLayoutType is stored.
	 */
	private int layoutType;
	private long createTime;
	private int effective;
    /**
     * The X-suffixed ints are independent fields: setIdX does not touch id and setStatusX does not
     * touch status, so callers must choose which copy they read.
     */
    private int idX;
    private int pageViewsX;
    
    private int priceX;
    private int privilegeX;
    private int recommend;
    private int shareFree;
    private int statusX;
    
    
	
	public int getBookingCnt() {
		return bookingCnt;
	}
	public void setBookingCnt(int bookingCnt) {
		this.bookingCnt = bookingCnt;
	}
	public int getCantry() {
		return cantry;
	}
	public void setCantry(int cantry) {
		this.cantry = cantry;
	}
	public String getFit() {
		return fit;
	}
	public void setFit(String fit) {
		this.fit = fit;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImageBig() {
		return imageBig;
	}
	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}
	
	public String getImageMid() {
		return imageMid;
	}
	public void setImageMid(String imageMid) {
		this.imageMid = imageMid;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getIpimageBig() {
		return ipimageBig;
	}
	public void setIpimageBig(String ipimageBig) {
		this.ipimageBig = ipimageBig;
	}
	public String getIpimageMid() {
		return ipimageMid;
	}
	public void setIpimageMid(String ipimageMid) {
		this.ipimageMid = ipimageMid;
	}
	public String getIsbooking() {
		return isbooking;
	}
	public void setIsbooking(String isbooking) {
		this.isbooking = isbooking;
	}
	public int getIsbuy() {
		return isbuy;
	}
	public void setIsbuy(int isbuy) {
		this.isbuy = isbuy;
	}
	public String getNeedKnow() {
		return needKnow;
	}
	public void setNeedKnow(String needKnow) {
		this.needKnow = needKnow;
	}
	public String getPageViews() {
		return pageViews;
	}
	public void setPageViews(String pageViews) {
		this.pageViews = pageViews;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrivilege() {
		return privilege;
	}
	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTavatar() {
		return tavatar;
	}
	public void setTavatar(String tavatar) {
		this.tavatar = tavatar;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getTintro() {
		return tintro;
	}
	public void setTintro(String tintro) {
		this.tintro = tintro;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTname() {
		return tname;
	}
	public void setTname(String tname) {
		this.tname = tname;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getCtitle() {
		return ctitle;
	}
	public void setCtitle(String ctitle) {
		this.ctitle = ctitle;
	}
	
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	public String getUpdateCount() {
		return updateCount;
	}
	public void setUpdateCount(String updateCount) {
		this.updateCount = updateCount;
	}
	public int getLayoutType() {
		return layoutType;
	}
	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}
	/**
	 * Static, so it can be called without an instance; it returns the fixed 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public int getEffective() {
		return effective;
	}
	public void setEffective(int effective) {
		this.effective = effective;
	}
	public int getIdX() {
		return idX;
	}
	public void setIdX(int idX) {
		this.idX = idX;
	}
	public int getPageViewsX() {
		return pageViewsX;
	}
	public void setPageViewsX(int pageViewsX) {
		this.pageViewsX = pageViewsX;
	}
	public int getPriceX() {
		return priceX;
	}
	public void setPriceX(int priceX) {
		this.priceX = priceX;
	}
	public int getPrivilegeX() {
		return privilegeX;
	}
	public void setPrivilegeX(int privilegeX) {
		this.privilegeX = privilegeX;
	}
	public int getRecommend() {
		return recommend;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public int getStatusX() {
		return statusX;
	}
	public void setStatusX(int statusX) {
		this.statusX = statusX;
	}
	public void setShareFree(int shareFree) {
		this.shareFree = shareFree;
	}
	public int getShareFree() {
		return shareFree;
	}
	public String getUpdateTitle() {
		return updateTitle;
	}
	public void setUpdateTitle(String updateTitle) {
		this.updateTitle = updateTitle;
	}
	/**
	 * Returns the public updatetime field, not lastUpdateTime.
	 */
	public long getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}
	
	
	
     
	  

}
