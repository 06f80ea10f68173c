/*
 * Describes one storefront: ID strings, address parts, coordinates, distance, contact strings
 * sfname and sfphone, a status name, an update time, sums, and a list of Equipment. Every value
 * except the list is a string stored without parsing, so numeric-looking values keep whatever text
 * was set. SearchStoreResult and SearchStoreBDJcResult both carry lists of this type.
 */
package com.dorrera.wxy.domain;

import java.util.List;

public class StorefrontData {
	/**
	 * As in RepairsData, capitalised fields are set by bare assignment from parameters that differ
	 * only in case.
	 */
	private String Address;
	private String BC;
	private String City;
	private String County;
	private String DianpingID;
	private String Id;
	private String Latitude;
	private String Longitude;
	private String Province;
	private String ShopID;
	/**
	 * distance is text, so comparing two values as strings puts "10" before "9"; parse it first
	 * where numeric order matters.
	 */
	private String distance;
	/**
	 * getEquipment returns the stored list, so edits by the caller change this object; the list is
	 * null until setEquipment runs.
	 */
	private List<Equipment> equipment;
	private String platformId;
	private String sfname;
	private String sfphone;
	private String storefront_status_name;
	/**
	 * sums is a String here, while ShStatusResult and ShBDDeviceResult keep theirs as int.
	 */
	private String sums;
	private String updatetime;

	public String getAddress() {
		return Address;
	}

	public String getBC() {
		return BC;
	}

	public String getCity() {
		return City;
	}

	public String getCounty() {
		return County;
	}

	public String getDianpingID() {
		return DianpingID;
	}

	public String getDistance() {
		return distance;
	}

	public List<Equipment> getEquipment() {
		return equipment;
	}

	public String getId() {
		return Id;
	}

	public String getLatitude() {
		return Latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public String getPlatformId() {
		return platformId;
	}

	public String getProvince() {
		return Province;
	}

	public String getSfname() {
		return sfname;
	}

	public String getSfphone() {
		return sfphone;
	}

	public String getShopID() {
		return ShopID;
	}

	public String getStorefront_status_name() {
		return storefront_status_name;
	}

	public String getSums() {
		return sums;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setBC(String bC) {
		BC = bC;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCounty(String county) {
		County = county;
	}

	public void setDianpingID(String dianpingID) {
		DianpingID = dianpingID;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEquipment(List<Equipment> equipment) {
		this.equipment = equipment;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setSfname(String sfname) {
		this.sfname = sfname;
	}

	public void setSfphone(String sfphone) {
		this.sfphone = sfphone;
	}

	public void setShopID(String shopID) {
		ShopID = shopID;
	}

	public void setStorefront_status_name(String storefront_status_name) {
		this.storefront_status_name = storefront_status_name;
	}

	public void setSums(String sums) {
		this.sums = sums;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	

	@Override
	public String toString() {
		// Null string fields print as null inside quotes, while the equipment list prints unquoted
		// through its own toString.
		return "StorefrontData{Id='" + Id + "', sfname='" + sfname + "', sfphone='" + sfphone + "', Province='" + Province
				+ "', City='" + City + "', County='" + County + "', Address='" + Address + "', Longitude='" + Longitude
				+ "', Latitude='" + Latitude + "', distance='" + distance + "', platformId='" + platformId + "', ShopID='"
				+ ShopID + "', DianpingID='" + DianpingID + "', equipment=" + equipment + ", storefront_status_name='"
				+ storefront_status_name + "', updatetime='" + updatetime + "', BC='" + BC + "', sums='" + sums + "'}";
	}
	
}
