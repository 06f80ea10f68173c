/*
 * Wraps one ErWCodeInfo in the common result type. code stays null until set, and toString shows
 * only this field, not the inherited ones.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

public class ErWcodeInfoResult extends BaseResultDomain
{
	ErWCodeInfo code;

	public ErWCodeInfo getCode()
	{
		return code;
	}

	public void setCode(ErWCodeInfo code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "ErWcodeInfoResult{" +
				"code=" + code +
				'}';
	}
}
