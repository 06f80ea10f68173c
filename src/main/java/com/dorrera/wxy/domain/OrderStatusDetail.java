/*
 * Extends the common result type with a list of RepairsStatusData. The list is null until set and
 * is stored as the same list passed in, so its order is kept. toString prints it through each
 * element's toString.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

import java.util.List;

/**
 * 报修状态实体
 * 
 */
public class OrderStatusDetail extends BaseResultDomain
{
	private List<RepairsStatusData> repairs_status_data;

	public List<RepairsStatusData> getRepairs_status_data()
	{
		return repairs_status_data;
	}

	public void setRepairs_status_data(
			List<RepairsStatusData> repairs_status_data)
	{
		this.repairs_status_data = repairs_status_data;
	}

	@Override
	public String toString()
	{
		return "OrderStatusDetail{" +
				"repairs_status_data=" + repairs_status_data +
				'}';
	}
}
