/*
 * One history row keyed by sn and repairs_mid, with addtime, remarks, sname and statusType
 * strings. ShBDDeviceResult holds two lists of these rows.
 */
package com.dorrera.wxy.domain;

public class ShBDDeviceHistoryItem {
	private String addtime;
	private String remarks;
	/**
	 * repairs_mid and sn share their names and String type with fields on RepairsData.
	 */
	private String repairs_mid;
	private String sn;
	private String sname;
	/**
	 * statusType is free text; no set of allowed values is enforced here, so any string set is
	 * returned as is.
	 */
	private String statusType;

	public String getAddtime() {
		return addtime;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getRepairs_mid() {
		return repairs_mid;
	}

	public String getSn() {
		return sn;
	}

	public String getSname() {
		return sname;
	}

	public String getStatusType() {
		return statusType;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setRepairs_mid(String repairs_mid) {
		this.repairs_mid = repairs_mid;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public void setStatusType(String statusType) {
		this.statusType = statusType;
	}

	@Override
	public String toString() {
		return "ShBDDeviceHistoryItem{addtime='" + addtime + "', remarks='" + remarks + "', repairs_mid='" + repairs_mid + "', sn='" + sn + "', sname='" + sname + "', statusType='"
				+ statusType + "'}";
	}

}
