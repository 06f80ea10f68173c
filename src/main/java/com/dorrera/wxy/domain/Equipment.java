/*
 * Carries seven string fields with plain getters and setters and no validation, so any of them may
 * be null. The same seven names also appear in ErWCodeInfo, which adds shop, sfphone, address and
 * coordinate fields.
 */
package com.dorrera.wxy.domain;

/**
 * 报修的设备信息
 * 
 */
public class Equipment
{
	private String sname;
	private String sn;
	/**
	 * repairs_mid and updatetime are plain strings, so no id or time format is enforced.
	 */
	private String repairs_mid;
	private String updatetime;
	private String remarks;
	private String storefrontId;
	private String sfname;
	public String getRemarks()
	{
		return remarks;
	}
	public String getRepairs_mid()
	{
		return repairs_mid;
	}
	public String getSfname()
	{
		return sfname;
	}
	public String getSn()
	{
		return sn;
	}
	public String getSname()
	{
		return sname;
	}
	public String getStorefrontId()
	{
		return storefrontId;
	}
	public String getUpdatetime()
	{
		return updatetime;
	}
	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}
	public void setRepairs_mid(String repairs_mid)
	{
		this.repairs_mid = repairs_mid;
	}
	public void setSfname(String sfname)
	{
		this.sfname = sfname;
	}
	public void setSn(String sn)
	{
		this.sn = sn;
	}
	public void setSname(String sname)
	{
		this.sname = sname;
	}
	public void setStorefrontId(String storefrontId)
	{
		this.storefrontId = storefrontId;
	}
	public void setUpdatetime(String updatetime)
	{
		this.updatetime = updatetime;
	}
	/**
	 * Prints every field in declaration order.
	 */
	@Override
	public String toString()
	{
		return "Equipment{" +
				"sname='" + sname + '\'' +
				", sn='" + sn + '\'' +
				", repairs_mid='" + repairs_mid + '\'' +
				", updatetime='" + updatetime + '\'' +
				", remarks='" + remarks + '\'' +
				", storefrontId='" + storefrontId + '\'' +
				", sfname='" + sfname + '\'' +
				'}';
	}
	


}
