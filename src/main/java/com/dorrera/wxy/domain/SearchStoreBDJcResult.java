/*
 * Adds to BaseResultDomain a list of StorefrontData in datas and a sums value.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

import java.util.List;

public class SearchStoreBDJcResult extends BaseResultDomain {
	private List<StorefrontData> datas;
	/**
	 * sums is text, not a number, and nothing here keeps it equal to the size of datas.
	 */
	private String sums;

	public List<StorefrontData> getDatas() {
		return datas;
	}

	public String getSums() {
		return sums;
	}

	public void setDatas(List<StorefrontData> datas) {
		this.datas = datas;
	}

	public void setSums(String sums) {
		this.sums = sums;
	}

	@Override
	public String toString() {
		return "SearchStoreBDJcResult{sums='" + sums + "', datas=" + datas + "}";
	}

}
