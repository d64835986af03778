/*
 * Gathers one user's combined data: a User and a TeacherInfo object, several counters, and lists
 * of productions, galleries, live entries, voice entries, subscriptions and class rooms. Two inner
 * classes, Teachers and ClassRoomList, describe nested records. Every field is a plain stored
 * value with one getter and one setter. Each counter field is set separately from the list beside
 * it, and no count is derived from a list's size.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class UserAllInfo  implements Serializable{
	
	/**
	 * Fixed version for serialized copies; Teachers and ClassRoomList also implement
	 * Serializable, so those fields are serialized with the rest of the object.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Attention is an int while AttentionCount and FansCount are Strings, so numeric work on those
	 * two needs parsing.
	 */
	private int Attention;
	private String AttentionCount;
	/**
	 * Capitalized field names let setters assign without this, since each name differs in case
	 * from its lowercase parameter.
	 */
	private List<Production> ProductionList;
	
	public List<Production> getProductionList() {
		return ProductionList;
	}

	public void setProductionList(List<Production> productionList) {
		ProductionList = productionList;
	}

	private int ClazzCount;
	private String FansCount;
	private int GalleryCount;
	private int LiveCount;
	private int VoiceCount;
	private String action;
	private String status;
	/**
	 * teacher holds a TeacherInfo and teachers holds the inner Teachers type; they are distinct
	 * fields of different types.
	 */
	private TeacherInfo teacher;
	private User user;
	private Teachers teachers;
	private List<SubscriptionBoutique> clazzList;
	/**
	 * galleryList and voiceList share the element type Gallery but are separate lists.
	 */
	private List<Gallery> galleryList;
	private List<LiverList> liveList;
	private List<Gallery> voiceList;
	private List<ProductionListCustomer> productionClientList;
	
	public int getAttention() {
		return Attention;
	}
	public void setAttention(int attention) {
		Attention = attention;
	}
	public String getAttentionCount() {
		return AttentionCount;
	}
	public void setAttentionCount(String attentionCount) {
		AttentionCount = attentionCount;
	}
	public int getClazzCount() {
		return ClazzCount;
	}
	public void setClazzCount(int clazzCount) {
		ClazzCount = clazzCount;
	}
	public String getFansCount() {
		return FansCount;
	}
	public void setFansCount(String fansCount) {
		FansCount = fansCount;
	}
	public int getGalleryCount() {
		return GalleryCount;
	}
	public void setGalleryCount(int galleryCount) {
		GalleryCount = galleryCount;
	}
	public int getLiveCount() {
		return LiveCount;
	}
	public void setLiveCount(int liveCount) {
		LiveCount = liveCount;
	}
	public int getVoiceCount() {
		return VoiceCount;
	}
	public void setVoiceCount(int voiceCount) {
		VoiceCount = voiceCount;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public TeacherInfo getTeacher() {
		return teacher;
	}
	public void setTeacher(TeacherInfo teacher) {
		this.teacher = teacher;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public List<SubscriptionBoutique> getClazzList() {
		return clazzList;
	}
	public void setClazzList(List<SubscriptionBoutique> clazzList) {
		this.clazzList = clazzList;
	}
	public List<Gallery> getGalleryList() {
		return galleryList;
	}
	public void setGalleryList(List<Gallery> galleryList) {
		this.galleryList = galleryList;
	}
	public List<LiverList> getLiveList() {
		return liveList;
	}
	public void setLiveList(List<LiverList> liveList) {
		this.liveList = liveList;
	}
	public List<Gallery> getVoiceList() {
		return voiceList;
	}
	public void setVoiceList(List<Gallery> voiceList) {
		this.voiceList = voiceList;
	}
	public List<ProductionListCustomer> getProductionClientList() {
		return productionClientList;
	}
	public void setProductionClientList(
			List<ProductionListCustomer> productionClientList) {
		this.productionClientList = productionClientList;
	}
	/**
	 * getSerialversionuid and getSerialVersionUID both return the same static constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * These two counts are stored as given and are not computed from productionClientList or
	 * ProductionList.
	 */
	private int countProductionClient;
	private int countProductionList;
	
	public int getCountProductionClient() {
		return countProductionClient;
	}
	public void setCountProductionClient(int countProductionClient) {
		this.countProductionClient = countProductionClient;
	}
	public int getCountProductionList() {
		return countProductionList;
	}
	public void setCountProductionList(int countProductionList) {
		this.countProductionList = countProductionList;
	}
	public Teachers getTeachers() {
		return teachers;
	}
	public void setTeachers(Teachers teachers) {
		this.teachers = teachers;
	}

    /**
     * A non-static inner class, so each Teachers instance keeps a reference to an enclosing
     * UserAllInfo and must be created through one, as in outer.new Teachers(); serializing a
     * Teachers on its own therefore also writes that enclosing object.
     */
    public class Teachers implements Serializable{
    	
    	private int id;
    	private int status;
    	private int userId;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public int getUserId() {
			return userId;
		}
		public void setUserId(int userId) {
			this.userId = userId;
		}
    	
    }
    
    
    
    /**
     * Also a non-static inner class, describing one element of classRoomList; like Teachers, it
     * needs an enclosing UserAllInfo instance to be created.
     */
    public class ClassRoomList implements Serializable {
    	
    	private int buy;
    	/**
    	 * classWhens, number and sowingNumber are independent ints; nothing here relates one to
    	 * another.
    	 */
    	private int classWhens;
    	private String fit;
    	/**
    	 * buy and full are ints returned as stored; no values are checked or restricted here.
    	 */
    	private int full;
    	private int id;
    	private String image;
    	private int layoutType;
    	/**
    	 * money is a double that defaults to 0.0, so an unset amount cannot be told apart from a
    	 * zero amount.
    	 */
    	private double money;
    	private int number;
    	private int sowingNumber;
    	private int status;
    	private String title;
		public int getBuy() {
			return buy;
		}
		public void setBuy(int buy) {
			this.buy = buy;
		}
		public int getClassWhens() {
			return classWhens;
		}
		public void setClassWhens(int classWhens) {
			this.classWhens = classWhens;
		}
		public String getFit() {
			return fit;
		}
		public void setFit(String fit) {
			this.fit = fit;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getLayoutType() {
			return layoutType;
		}
		public void setLayoutType(int layoutType) {
			this.layoutType = layoutType;
		}
		public int getNumber() {
			return number;
		}
		public void setNumber(int number) {
			this.number = number;
		}
		public int getSowingNumber() {
			return sowingNumber;
		}
		public void setSowingNumber(int sowingNumber) {
			this.sowingNumber = sowingNumber;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public double getMoney() {
			return money;
		}
		public void setMoney(double money) {
			this.money = money;
		}
		public int getFull() {
			return full;
		}
		public void setFull(int full) {
			this.full = full;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		
	}
    
    
    /**
     * classRoomCount is kept apart from classRoomList, so its value need not equal the list size.
     */
    private int classRoomCount;
    
    
   

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	/**
	 * Holds inner ClassRoomList elements, each tied to some UserAllInfo instance that need not be
	 * this one.
	 */
	private List<ClassRoomList> classRoomList;
	
	public int getClassRoomCount() {
		return classRoomCount;
	}
	public void setClassRoomCount(int classRoomCount) {
		this.classRoomCount = classRoomCount;
	}
	public List<ClassRoomList> getClassRoomList() {
		return classRoomList;
	}
	public void setClassRoomList(List<ClassRoomList> classRoomList) {
		this.classRoomList = classRoomList;
	}
	
	
	
	
}
