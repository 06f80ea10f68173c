/*
 * Three strings, name, status and statustype, used as the element type of the storefront_status
 * list in ShStatusResult.
 */
package com.dorrera.wxy.domain;

public class StatusNameSh {
	private String name;
	private String status;
	private String statustype;

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getStatustype() {
		return statustype;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatustype(String statustype) {
		this.statustype = statustype;
	}

	@Override
	public String toString() {
		return "StatusNameSh{statustype='" + statustype + "', status='" + status + "', name='" + name + "'}";
	}

}
