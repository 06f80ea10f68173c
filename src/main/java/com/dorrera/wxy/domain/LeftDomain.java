/*
 * Holds an int resourceId and two strings, eventWord and eventNumber; eventNumber is text, not a
 * number.
 */
package com.dorrera.wxy.domain;

/**
 * 左域的实体
 * 
 */
public class LeftDomain
{
	private int resourceId;
	private String eventWord;
	private String eventNumber;
	
	/**
	 * Leaves resourceId at 0 and both strings null, for code that fills the object through
	 * setters.
	 */
	public LeftDomain() {
		
	}
	
	
	/**
	 * Sets all three fields at once; the explicit super() call only runs Object's constructor.
	 */
	public LeftDomain( int resourceId, String eventWord,
			String eventNumber)
	{
		super();
		this.resourceId = resourceId;
		this.eventWord = eventWord;
		this.eventNumber = eventNumber;
	}
	public String getEventNumber()
	{
		return eventNumber;
	}
	public String getEventWord()
	{
		return eventWord;
	}
	public int getResourceId()
	{
		return resourceId;
	}
	public void setEventNumber(String eventNumber)
	{
		this.eventNumber = eventNumber;
	}
	public void setEventWord(String eventWord)
	{
		this.eventWord = eventWord;
	}
	public void setResourceId(int resourceId)
	{
		this.resourceId = resourceId;
	}


	@Override
	public String toString()
	{
		return "LeftDomain{" +
				"resourceId=" + resourceId +
				", eventWord='" + eventWord + '\'' +
				", eventNumber='" + eventNumber + '\'' +
				'}';
	}
}
