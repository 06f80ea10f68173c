package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

import java.util.List;

/**
 * Holds ShStatusHistoryItem rows in datas, an int count in sums, and a list of StatusNameSh
 * entries in storefront_status.
 */
public class ShStatusResult extends BaseResultDomain {
	private List<ShStatusHistoryItem> datas;
	/**
	 * sums is an int here, so it reads 0 when never set, but it is a String in
	 * SearchStoreBDJcResult and StorefrontData.
	 */
	private int sums;
	private List<StatusNameSh> storefront_status;

	public List<ShStatusHistoryItem> getDatas() {
		return datas;
	}

	public List<StatusNameSh> getStorefront_status() {
		return storefront_status;
	}

	public int getSums() {
		return sums;
	}

	public void setDatas(List<ShStatusHistoryItem> datas) {
		this.datas = datas;
	}

	public void setStorefront_status(List<StatusNameSh> storefront_status) {
		this.storefront_status = storefront_status;
	}

	public void setSums(int sums) {
		this.sums = sums;
	}

	@Override
	public String toString() {
		return "ShStatusResult{sums=" + sums + ", datas=" + datas + ", storefront_status=" + storefront_status + "}";
	}

}
