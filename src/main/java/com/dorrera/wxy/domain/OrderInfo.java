/*
 * Extends the common result type with a list of RepairsDataForZD. The list is null until set, and
 * toString delegates to the list and so to each element's toString.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

import java.util.List;

/**
 * 用于返回报修列表信息
 * 
 */
public class OrderInfo extends BaseResultDomain
{
	private List<RepairsDataForZD> repairs_list;

	public List<RepairsDataForZD> getRepairs_list()
	{
		return repairs_list;
	}

	public void setRepairs_list(List<RepairsDataForZD> repairs_list)
	{
		this.repairs_list = repairs_list;
	}

	@Override
	public String toString()
	{
		return "OrderInfo{" +
				"repairs_list=" + repairs_list +
				'}';
	}
}
