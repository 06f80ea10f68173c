/*
 * Carries a short repair entry of seven strings, and each name also appears as a field of
 * RepairsData. Values stay null until set and are stored without checks.
 */
package com.dorrera.wxy.domain;

public class RepairsList {
	private String createtime;
	private String indent;
	private String name;
	private String phone;
	private String sfname;
	private String status;
	private String statusname;
	public String getCreatetime() {
		return createtime;
	}
	public String getIndent() {
		return indent;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getSfname() {
		return sfname;
	}
	public String getStatus() {
		return status;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setIndent(String indent) {
		this.indent = indent;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSfname(String sfname) {
		this.sfname = sfname;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	@Override
	public String toString() {
		// A null field prints as null inside quotes, which reads the same as the literal string
		// "null"; the order here differs from the declaration order.
		return "RepairsList{indent='" + indent + "', name='" + name + "', sfname='" + sfname + "', createtime='"
				+ createtime + "', phone='" + phone + "', status='" + status + "', statusname='" + statusname + "'}";
	}
	
}
