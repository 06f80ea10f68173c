/*
 * Adds three string fields, wx_dj, wx_jx and wx_ww, to the common result type. They are kept as
 * text and not interpreted here, and toString omits the inherited fields.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

/**
 * 获取最新未读提示信息
 * 
 */
public class NewMessages extends BaseResultDomain
{
	private String wx_dj;
	private String wx_jx;
	private String wx_ww;
	public String getWx_dj()
	{
		return wx_dj;
	}
	public String getWx_jx()
	{
		return wx_jx;
	}
	public String getWx_ww()
	{
		return wx_ww;
	}
	public void setWx_dj(String wx_dj)
	{
		this.wx_dj = wx_dj;
	}
	public void setWx_jx(String wx_jx)
	{
		this.wx_jx = wx_jx;
	}
	public void setWx_ww(String wx_ww)
	{
		this.wx_ww = wx_ww;
	}
	@Override
	public String toString()
	{
		return "NewMessages{" +
				"wx_dj='" + wx_dj + '\'' +
				", wx_jx='" + wx_jx + '\'' +
				", wx_ww='" + wx_ww + '\'' +
				'}';
	}


}
