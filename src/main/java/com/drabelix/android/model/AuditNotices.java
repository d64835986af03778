/*
 * Wraps a single list of AuditNotice records under the name msgSend; the list may be null until
 * set.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class AuditNotices implements Serializable {

	private List<AuditNotice> msgSend;

	public List<AuditNotice> getMsgSend() {
		return msgSend;
	}

	public void setMsgSend(List<AuditNotice> msgSend) {
		this.msgSend = msgSend;
	}

}
