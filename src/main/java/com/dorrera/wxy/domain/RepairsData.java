/*
 * Holds one repair record as a mutable bean: strings for contact, location, status, timing and
 * rating values, a list of picture strings, and two lists of PjCause entries. Every field starts
 * null and is filled only through its setter or, for kf and wxy, by direct access from the same
 * package. Nothing here checks, trims or converts a value. Getters hand back the stored reference
 * itself, so a caller that edits a returned list changes this object. toString renders every field
 * for logging.
 */
package com.dorrera.wxy.domain;

import java.util.List;

/**
 * 报修的数据类
 *
 */
public class RepairsData {
	/**
	 * Several fields start with a capital letter while their setters take lower-case parameters,
	 * so setters such as setAddress assign with a bare Address = address; the two names differ
	 * only in case, so the parameter does not shadow the field.
	 */
	private String Address;
	private String BC;
	private String City;
	private String County;
	/**
	 * Latitude and Longitude are held as text with no parsing or range check. Any string,
	 * including one that is not a number, is accepted and returned unchanged.
	 */
	private String Latitude;
	private String Longitude;
	private String Mobile;
	private String Province;
	private String ShopID;
	private String TrueName;
	private String bcdescribe;
	private String cancel;
	private String comment;
	private String createtime;
	private String describe;
	private String grade;
	private String grade2;
	private String indent;
	/**
	 * kf has no access modifier, so any class in com.dorrera.wxy.domain can read or replace it
	 * directly without calling setKf; the same holds for wxy below.
	 */
	List<PjCause> kf;
	private String method_w;
	private String name;
	private String phone;
	/**
	 * The getter and setter pass the same list reference in and out without copying it.
	 */
	private List<String> pic;
	private String repairs_mid;
	private String sfname;
	private String sfphone;
	private String signature;
	private String sn;
	private String status;
	private String statusname;
	private String storefrontId;
	private String type;
	private String voice;
	private String wctime;
	List<PjCause> wxy;
	public String getAddress() {
		return Address;
	}
	public String getBC() {
		return BC;
	}
	public String getBcdescribe() {
		return bcdescribe;
	}
	public String getCancel() {
		return cancel;
	}
	public String getCity() {
		return City;
	}
	public String getComment() {
		return comment;
	}
	public String getCounty() {
		return County;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getDescribe() {
		return describe;
	}
	public String getGrade() {
		return grade;
	}
	public String getGrade2() {
		return grade2;
	}
	public String getIndent() {
		return indent;
	}
	/**
	 * Returns the stored list, which stays null until setKf runs or a same-package class assigns
	 * the field.
	 */
	public List<PjCause> getKf() {
		return kf;
	}
	public String getLatitude() {
		return Latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public String getMethod_w() {
		return method_w;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public List<String> getPic() {
		return pic;
	}
	public String getProvince() {
		return Province;
	}
	public String getRepairs_mid() {
		return repairs_mid;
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
	public String getSignature() {
		return signature;
	}
	public String getSn() {
		return sn;
	}
	public String getStatus() {
		return status;
	}
	public String getStatusname() {
		return statusname;
	}
	public String getStorefrontId() {
		return storefrontId;
	}
	public String getTrueName() {
		return TrueName;
	}
	public String getType() {
		return type;
	}
	public String getVoice() {
		return voice;
	}
	public String getWctime() {
		return wctime;
	}
	public List<PjCause> getWxy() {
		return wxy;
	}
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * The parameter bC differs from the field BC only in case, so the bare assignment writes the
	 * field.
	 */
	public void setBC(String bC) {
		BC = bC;
	}
	public void setBcdescribe(String bcdescribe) {
		this.bcdescribe = bcdescribe;
	}
	public void setCancel(String cancel) {
		this.cancel = cancel;
	}
	public void setCity(String city) {
		City = city;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCounty(String county) {
		County = county;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setGrade2(String grade2) {
		this.grade2 = grade2;
	}
	public void setIndent(String indent) {
		this.indent = indent;
	}
	public void setKf(List<PjCause> kf) {
		this.kf = kf;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public void setMethod_w(String method_w) {
		this.method_w = method_w;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPic(List<String> pic) {
		this.pic = pic;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public void setRepairs_mid(String repairs_mid) {
		this.repairs_mid = repairs_mid;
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
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	public void setStorefrontId(String storefrontId) {
		this.storefrontId = storefrontId;
	}
	public void setTrueName(String trueName) {
		TrueName = trueName;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVoice(String voice) {
		this.voice = voice;
	}
	public void setWctime(String wctime) {
		this.wctime = wctime;
	}
	public void setWxy(List<PjCause> wxy) {
		this.wxy = wxy;
	}
	@Override
	public String toString() {
		// Concatenation turns a null String field into the text null inside quotes, so an unset
		// field prints the same as one set to the literal "null". The lists pic, kf and wxy print
		// without quotes, through their own toString. Fields appear in a different order from
		// their declarations.
		return "RepairsData{indent='" + indent + "', name='" + name + "', sfname='" + sfname + "', type='" + type
				+ "', sfphone='" + sfphone + "', Province='" + Province + "', City='" + City + "', County='" + County
				+ "', Address='" + Address + "', describe='" + describe + "', voice='" + voice + "', bcdescribe='"
				+ bcdescribe + "', createtime='" + createtime + "', pic=" + pic + ", signature='" + signature
				+ "', phone='" + phone + "', status='" + status + "', statusname='" + statusname + "', Longitude='"
				+ Longitude + "', Latitude='" + Latitude + "', method_w='" + method_w + "', cancel='" + cancel
				+ "', grade='" + grade + "', grade2='" + grade2 + "', comment='" + comment + "', TrueName='" + TrueName
				+ "', Mobile='" + Mobile + "', wctime='" + wctime + "', sn='" + sn + "', storefrontId='" + storefrontId
				+ "', ShopID='" + ShopID + "', BC='" + BC + "', kf=" + kf + ", wxy=" + wxy + ", repairs_mid='"
				+ repairs_mid + "'}";
	}
	
}
