/*
 * Holds two strings, UserName and TrueName, with plain accessors. Each setter's parameter differs
 * from its field only in case, so no this. is needed, and toString prints both fields.
 */
package com.dorrera.wxy.domain;

public class RegParentNameM
{
	private String UserName;
	private String TrueName;
	public String getTrueName()
	{
		return TrueName;
	}
	public String getUserName()
	{
		return UserName;
	}
	public void setTrueName(String trueName)
	{
		TrueName = trueName;
	}
	public void setUserName(String userName)
	{
		UserName = userName;
	}
	@Override
	public String toString()
	{
		return "RegParentNameM{" +
				"UserName='" + UserName + '\'' +
				", TrueName='" + TrueName + '\'' +
				'}';
	}
}
