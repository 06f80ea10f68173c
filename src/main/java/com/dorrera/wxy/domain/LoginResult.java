/*
 * Holds five string values, status, checknumber, zhuguan, TrueName and classid, with plain
 * accessors. Unlike NewMessages or OrderInfo it does not extend BaseResultDomain, so status is its
 * own field, and this class does not interpret it.
 */
package com.dorrera.wxy.domain;

/**
 * 员工登陆返回域
 * 
 */
public class LoginResult
{
	private String status;
	private String checknumber;
	private String zhuguan;
	private String TrueName;
	private String classid;

	public String getChecknumber()
	{
		return checknumber;
	}

	public String getClassid()
	{
		return classid;
	}

	public String getStatus()
	{
		return status;
	}

	public String getTrueName()
	{
		return TrueName;
	}

	public String getZhuguan()
	{
		return zhuguan;
	}

	public void setChecknumber(String checknumber)
	{
		this.checknumber = checknumber;
	}

	public void setClassid(String classid)
	{
		this.classid = classid;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * The parameter differs from the field only in case, so it does not shadow the field and no
	 * this. is needed.
	 */
	public void setTrueName(String trueName)
	{
		TrueName = trueName;
	}

	public void setZhuguan(String zhuguan)
	{
		this.zhuguan = zhuguan;
	}

	@Override
	public String toString()
	{
		return "LoginResult{" +
				"status='" + status + '\'' +
				", checknumber='" + checknumber + '\'' +
				", zhuguan='" + zhuguan + '\'' +
				", TrueName='" + TrueName + '\'' +
				", classid='" + classid + '\'' +
				'}';
	}
}
