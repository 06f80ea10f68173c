/*
 * Groups two lists of ShBDDeviceHistoryItem, wbdatas and bddatas, with two int counts, sums and
 * sumw, on top of BaseResultDomain.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

import java.util.List;

public class ShBDDeviceResult extends BaseResultDomain {
	/**
	 * As primitives, both counts read 0 when never set, while the lists read null. Nothing here
	 * ties either count to a list size.
	 */
	private int sums;
	private int sumw;
	private List<ShBDDeviceHistoryItem> wbdatas;
	private List<ShBDDeviceHistoryItem> bddatas;

	public List<ShBDDeviceHistoryItem> getBddatas() {
		return bddatas;
	}

	public int getSums() {
		return sums;
	}

	public int getSumw() {
		return sumw;
	}

	public List<ShBDDeviceHistoryItem> getWbdatas() {
		return wbdatas;
	}

	public void setBddatas(List<ShBDDeviceHistoryItem> bddatas) {
		this.bddatas = bddatas;
	}

	public void setSums(int sums) {
		this.sums = sums;
	}

	public void setSumw(int sumw) {
		this.sumw = sumw;
	}

	public void setWbdatas(List<ShBDDeviceHistoryItem> wbdatas) {
		this.wbdatas = wbdatas;
	}

	@Override
	public String toString() {
		return "ShBDDeviceResult{sums=" + sums + ", sumw=" + sumw + ", wbdatas=" + wbdatas + ", bddatas=" + bddatas + "}";
	}
	
}
