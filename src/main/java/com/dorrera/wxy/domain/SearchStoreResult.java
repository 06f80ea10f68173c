/*
 * Adds a StorefrontData list to BaseResultDomain, like SearchStoreBDJcResult but without a sums
 * value.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

import java.util.List;

public class SearchStoreResult extends BaseResultDomain {
	/**
	 * datas stays null until setDatas runs.
	 */
	private List<StorefrontData> datas;

	public List<StorefrontData> getDatas() {
		return datas;
	}

	public void setDatas(List<StorefrontData> datas) {
		this.datas = datas;
	}

	@Override
	public String toString() {
		return "SearchStoreResult{" + ", datas=" + datas + "}";
	}

}
