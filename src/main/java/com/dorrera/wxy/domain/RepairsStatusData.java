/*
 * One status entry for a repair: indent, status, statusname and createtime share names with
 * RepairsData fields, plus operate and annotation text. All six values are plain strings, stored
 * and returned unchanged.
 */
package com.dorrera.wxy.domain;

public class RepairsStatusData {
	/**
	 * annotation here is a single string, while RepairsDataForZD keeps its annotations as a list
	 * of AnnotationForZD.
	 */
	private String annotation;
	private String createtime;
	private String indent;
	private String operate;
	private String status;
	private String statusname;
	public String getAnnotation() {
		return annotation;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getIndent() {
		return indent;
	}
	public String getOperate() {
		return operate;
	}
	public String getStatus() {
		return status;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setIndent(String indent) {
		this.indent = indent;
	}
	public void setOperate(String operate) {
		this.operate = operate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	@Override
	public String toString() {
		return "RepairsStatusData{indent='" + indent + "', status='" + status + "', createtime='" + createtime
				+ "', operate='" + operate + "', annotation='" + annotation + "', statusname='" + statusname + "'}";
	}

}
