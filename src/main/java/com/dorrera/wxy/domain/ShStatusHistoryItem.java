/*
 * One status history row made of addtime, comment, status and storefront_status_name strings, all
 * null until set. ShStatusResult collects these rows in its datas list.
 */
package com.dorrera.wxy.domain;

public class ShStatusHistoryItem {
	private String addtime;
	private String comment;
	private String status;
	/**
	 * storefront_status_name matches the field of the same name on StorefrontData.
	 */
	private String storefront_status_name;
	public String getAddtime() {
		return addtime;
	}
	public String getComment() {
		return comment;
	}
	public String getStatus() {
		return status;
	}
	public String getStorefront_status_name() {
		return storefront_status_name;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStorefront_status_name(String storefront_status_name) {
		this.storefront_status_name = storefront_status_name;
	}
	@Override
	public String toString() {
		return "ShStatusHistoryItem{addtime='" + addtime + "', comment='" + comment + "', status='" + status
				+ "', storefront_status_name='" + storefront_status_name + "'}";
	}

}
