/*
 * Holds one value of any type, with null meaning absent. The is-methods test the held value's
 * runtime class, so a GregorianCalendar counts as a date, and every check is false while the value
 * is null.
 */
package com.calvafen.attendancev2.xml;

import java.util.Calendar;

public class CNValue<DATA_TYPE> implements INullable
{
	private DATA_TYPE m_Value = null;

	public CNValue()
	{
	}

	public CNValue( DATA_TYPE value)
	{
		setValue( value);
	}

	public void setValue( DATA_TYPE value)
	{
		m_Value = value;
	}

	public DATA_TYPE getValue()
	{
		return m_Value;
	}

	public boolean isNumber()
	{
		// Integer, Long, Double and any other Number subclass all count as numbers.
		return (m_Value != null && Number.class.isAssignableFrom( m_Value.getClass()));
	}

	public boolean isText()
	{
		return (m_Value != null && String.class.isAssignableFrom( m_Value.getClass()));
	}

	public boolean isDate()
	{
		return (m_Value != null && Calendar.class.isAssignableFrom( m_Value.getClass()));
	}

	public boolean isBoolean()
	{
		return (m_Value != null && Boolean.class.isAssignableFrom( m_Value.getClass()));
	}

	@Override
	public void setNull()
	{
		m_Value = null;
	};
	@Override
	public boolean isNull()
	{
		return (m_Value == null);
	}
}
