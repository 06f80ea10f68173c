/*
 * Holds status and src strings, both null after the no-argument constructor until their setters
 * run.
 */
package com.dorrera.wxy.domain;

public class UploadImgResult {
	private String status;
	private String src;

	public UploadImgResult() {
	}

	public String getSrc() {
		return src;
	}

	public String getStatus() {
		return status;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "UploadImgResult{status='" + status + "', src='" + src + "'}";
	}

}
