/*
 * Pairs svusername with TrueName in two string fields that start null; toString prints both.
 */
package com.dorrera.wxy.domain;

public class ServiceList {
	private String  svusername;
	private String  TrueName;
	public String getSvusername() {
		return svusername;
	}
	public String getTrueName() {
		return TrueName;
	}
	public void setSvusername(String svusername) {
		this.svusername = svusername;
	}
	public void setTrueName(String trueName) {
		// The field starts with a capital, so the bare assignment writes it without this.
		TrueName = trueName;
	}
	@Override
	public String toString() {
		return "ServiceList{svusername='" + svusername + "', TrueName='" + TrueName + "'}";
	}

}
