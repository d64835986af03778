package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Audit or system message. Status and type are numeric strings, not ints.
 */
public class AuditNotice implements Serializable {

	public String idprivate;  //消息id
	public String content;  // 消息内容
	public String statusprivate;  //消息状态/是否已读  0=未读,1=已读
	public String typeprivate;  //消息类型 1:表示等级升级（提升为高级），
	//2:表示等级降级（降为中级），
	//3:表示作品审核通过，
	//4：作品审核不通过
	//5:表示添加好友通讯
	public String galleryId;  //作品ID
	public String fromId;   //发送方ID
	public String toIdprivate;   //接收方ID
	
	public String auditTime;

	
}
