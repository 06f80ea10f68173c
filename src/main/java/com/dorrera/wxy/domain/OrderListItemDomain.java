/*
 * Holds four strings, orderType, orderMerchantName, orderCode and orderDateTime, with plain
 * accessors. The type and the date-time stay as text, so no set of types and no date format is
 * enforced here.
 */
package com.dorrera.wxy.domain;

/**
 * 报障记录的子项实体
 * 
 */
public class OrderListItemDomain
{
	private String orderType;
	private String orderMerchantName;
	private String orderCode;
	private String orderDateTime;
	
	/**
	 * Leaves all four fields null for setter-based filling.
	 */
	public OrderListItemDomain(){
		
	}
	
	/**
	 * The argument order is type, merchant name, code, then date-time. All four are strings, so
	 * swapping two arguments still compiles.
	 */
	public OrderListItemDomain(String orderType,
			String orderMerchantName, String orderCode, String orderDateTime)
	{
		super();
		this.orderType = orderType;
		this.orderMerchantName = orderMerchantName;
		this.orderCode = orderCode;
		this.orderDateTime = orderDateTime;
	}
	public String getOrderCode()
	{
		return orderCode;
	}
	public String getOrderDateTime()
	{
		return orderDateTime;
	}
	public String getOrderMerchantName()
	{
		return orderMerchantName;
	}
	public String getOrderType()
	{
		return orderType;
	}
	public void setOrderCode(String orderCode)
	{
		this.orderCode = orderCode;
	}
	public void setOrderDateTime(String orderDateTime)
	{
		this.orderDateTime = orderDateTime;
	}
	public void setOrderMerchantName(String orderMerchantName)
	{
		this.orderMerchantName = orderMerchantName;
	}
	public void setOrderType(String orderType)
	{
		this.orderType = orderType;
	}

	/**
	 * Prints all four fields in declaration order.
	 */
	@Override
	public String toString()
	{
		return "OrderListItemDomain{" +
				"orderType='" + orderType + '\'' +
				", orderMerchantName='" + orderMerchantName + '\'' +
				", orderCode='" + orderCode + '\'' +
				", orderDateTime='" + orderDateTime + '\'' +
				'}';
	}
	
	
}
