/*
 * Holds three text values, indent, annotation and createtime, with plain getters and setters.
 * createtime is kept as a string, so no date parsing or checking happens here, and toString prints
 * all three.
 */
package com.dorrera.wxy.domain;

/**
 * 交单备注域
 * 
 */
public class AnnotationForZD
{
	private String indent;
	private String annotation;
	private String createtime;
	public String getAnnotation()
	{
		return annotation;
	}
	public String getCreatetime()
	{
		return createtime;
	}
	public String getIndent()
	{
		return indent;
	}
	public void setAnnotation(String annotation)
	{
		this.annotation = annotation;
	}
	public void setCreatetime(String createtime)
	{
		this.createtime = createtime;
	}
	public void setIndent(String indent)
	{
		this.indent = indent;
	}
	@Override
	public String toString()
	{
		return "AnnotationForZD{" +
				"indent='" + indent + '\'' +
				", annotation='" + annotation + '\'' +
				", createtime='" + createtime + '\'' +
				'}';
	}


}
