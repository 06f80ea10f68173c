/*
 * Extends the common result type with one RepairsData under repairs_data, which is null until set.
 * toString prints only that field, not the inherited ones.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

/**
 * 用于返回报修详情 
 * 
 */
public class OrderInfoDetail extends BaseResultDomain
{
	private RepairsData repairs_data;

	public RepairsData getRepairs_data()
	{
		return repairs_data;
	}

	public void setRepairs_data(RepairsData repairs_data)
	{
		this.repairs_data = repairs_data;
	}

	@Override
	public String toString()
	{
		return "OrderInfoDetail{" +
				"repairs_data=" + repairs_data +
				'}';
	}
}
