/*
 * Mutable holder for the outcome of one request, filled through setters. action has no getter and
 * shows up only in toString, which lists every field for logging.
 */
package com.brivezo.net;

/**
 * 网络请求结果：状态码、原始返回数据、错误信息和接口名
 */
public class HttpResult implements IResult {

	private int status;
	private String data;
	private String message;
	private String action;

	public HttpResult() {
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "HttpResult [status=" + status + ", action=" + action + ", message=" + message
				+ ", data=" + data + "]";
	}
}
