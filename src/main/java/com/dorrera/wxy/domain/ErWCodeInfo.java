/*
 * Holds sixteen string fields with one getter and one setter each and no validation. They cover
 * the repairs_mid and storefrontId identifiers, the sname, sn and sfname values also found in
 * Equipment, sfphone, Province, City, County, Address, Longitude, Latitude and BC. toString lists
 * every field in declaration order.
 */
package com.dorrera.wxy.domain;

public class ErWCodeInfo
{
	private String repairs_mid;
	private String updatetime;
	private String remarks;
	private String storefrontId;
	/**
	 * ShopID sits alongside storefrontId, and nothing here ties the two together or keeps them in
	 * sync.
	 */
	private String ShopID;
	private String sfname;
	private String sfphone;
	private String Province;
	private String City ;
	private String County;
	private String Address;
	/**
	 * Longitude and Latitude are strings, so callers must parse them before any numeric use. A
	 * null or unparsable value is not caught here.
	 */
	private String Longitude;
	private String Latitude ;
	private String BC;
	private String sn;
	private String sname;
	public String getAddress()
	{
		return Address;
	}
	public String getBC()
	{
		return BC;
	}
	public String getCity()
	{
		return City;
	}
	public String getCounty()
	{
		return County;
	}
	public String getLatitude()
	{
		return Latitude;
	}
	public String getLongitude()
	{
		return Longitude;
	}
	public String getProvince()
	{
		return Province;
	}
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
	public String getSfphone()
	{
		return sfphone;
	}
	public String getShopID()
	{
		return ShopID;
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
	/**
	 * Field and parameter names differ only in case, so assignments like this one reach the field
	 * without this. Renaming a parameter to match its field exactly would silently assign the
	 * parameter to itself.
	 */
	public void setAddress(String address)
	{
		Address = address;
	}
	public void setBC(String bC)
	{
		BC = bC;
	}
	public void setCity(String city)
	{
		City = city;
	}
	public void setCounty(String county)
	{
		County = county;
	}
	public void setLatitude(String latitude)
	{
		Latitude = latitude;
	}
	public void setLongitude(String longitude)
	{
		Longitude = longitude;
	}
	public void setProvince(String province)
	{
		Province = province;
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
	public void setSfphone(String sfphone)
	{
		this.sfphone = sfphone;
	}
	public void setShopID(String shopID)
	{
		ShopID = shopID;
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
	@Override
	public String toString()
	{
		return "ErWCodeInfo{" +
				"repairs_mid='" + repairs_mid + '\'' +
				", updatetime='" + updatetime + '\'' +
				", remarks='" + remarks + '\'' +
				", storefrontId='" + storefrontId + '\'' +
				", ShopID='" + ShopID + '\'' +
				", sfname='" + sfname + '\'' +
				", sfphone='" + sfphone + '\'' +
				", Province='" + Province + '\'' +
				", City='" + City + '\'' +
				", County='" + County + '\'' +
				", Address='" + Address + '\'' +
				", Longitude='" + Longitude + '\'' +
				", Latitude='" + Latitude + '\'' +
				", BC='" + BC + '\'' +
				", sn='" + sn + '\'' +
				", sname='" + sname + '\'' +
				'}';
	}


}
