/*
 * Plain holder for one server reply: status code, message, note and a data payload kept as raw
 * JSON text for a later parse.
 */
package com.valretec.jianyu.valretec.okhttpUtils;

/*
 * 接口返回的数据结构：status 1 正常，2 登录过期；data 为返回内容的JSON文本
 */
public class IBaseResponse {

	/**
	 * Held as text, so checks against the status codes must compare strings.
	 */
	private String status;
	private String msg;
	private String data;
	private String note;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
