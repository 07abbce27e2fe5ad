/*
 * Wraps a JDOM element named AttendanceReq and gives typed access to five child elements: LogTime,
 * FunctionCode, UserNo, Result and Reason. Each getter reads lazily: the first call fetches the
 * child through CXMLProcessor.getChildValue and caches it in a CNValue, and later calls return the
 * cache without touching the element again. Setters store the CNValue and write the child through
 * setChildValue. setElement clears every cache, so values read from a previous element are never
 * returned.
 */
package com.calvafen.attendancev2.xml;

import java.util.Calendar;

import org.jdom.Element;

public class CXmlAttendanceReq implements IXmlElement
{
	static final String NODE_NAME = "AttendanceReq";

	/**
	 * May be null when built from a null element; every getter then returns null.
	 */
	private Element m_Element = null;

	/**
	 * A null field means not read yet, while a CNValue holding null means the child was read and
	 * missing; that missing result stays cached.
	 */
	private CNValue<Calendar> m_NVLogTime = null;
	private CNValue<String> m_NVFunctionCode = null;
	private CNValue<String> m_NVUserNo = null;
	private CNValue<String> m_NVResult = null;
	private CNValue<String> m_NVReason = null;

	public CXmlAttendanceReq()
	{
		// Children are added to this element as setters run.
		setElement(new Element(NODE_NAME)); // :: 创建一个新的XML对象（节点）
	}

	public CXmlAttendanceReq(Element element)
	{
		setElement(element); //  传入的这个会使用原有的数据（XML对象或者节点）
	}

	public static String getNodeName()
	{
		return CXmlAttendanceReq.NODE_NAME; // 获取节点的名字静态方法
	}

	@Override
	public Element getElement()
	{
		return m_Element; // 返回 本类变量的 XML对象
	}

	@Override
	public void setElement(Element element)
	{
		resetAllChildren(); // 先把所有的子变量设置为null
		m_Element = element;// 再对本类变量中的XML对象赋值
	}

	@Override
	public void resetAllChildren()
	{
		m_NVLogTime = null;
		m_NVFunctionCode = null;
		m_NVUserNo = null;
		m_NVResult = null;
		m_NVReason = null;
	}

	// :: 获取 原因 这个节点的值
	public String getReason()
	{
		String value;
		if (m_Element == null)
		{
			value = null;
		}
		else
		{
			if (m_NVReason != null)
			{
				value = m_NVReason.getValue(); // 这个变量中已经有了这个值
			}
			else
			{
				// 从 m_Element 中获取，并释放到本类的变量中
				value = CXMLProcessor.getChildValue(m_Element, "Reason", String.class); //根据设定的数据类型从XML对象中取值
				m_NVReason = new CNValue<String>(value); // 根据 获取到的子节点 实例化并赋值
			}
		}
		return value;
	}

	// :: 设置 原因 这个节点的值
	public void setReason(CNValue<String> aNVReason)
	{
		String value;
		m_NVReason = aNVReason;
		// Passing a null CNValue only drops the cache and leaves the XML as it is, so the next
		// getReason reads the element again. A CNValue holding null removes the Reason child.
		if (m_NVReason != null)
		{
			value = m_NVReason.getValue();
			CXMLProcessor.setChildValue(m_Element, "Reason", value);
		}
	}

	public void setReason(String aReason)
	{
		// Wraps even a null string, which goes on to remove the Reason child.
		m_NVReason = new CNValue<String>(aReason);
		setReason(m_NVReason);
	}

	// :: 获取 结果 这个节点值
	public String getResult()
	{
		String value;
		if (m_Element == null)
		{
			value = null;
		}
		else
		{
			if (m_NVResult != null)
			{
				value = m_NVResult.getValue();
			}
			else
			{
				value = CXMLProcessor.getChildValue(m_Element, "Result", String.class); // :: 从 m_Element 中获取，并释放到本类的变量中
				m_NVResult = new CNValue<String>(value);
			}
		}
		return value;
	}

	// :: 设置 结果 这个节点值
	public void setResult(CNValue<String> aNVResult)
	{
		String value;
		m_NVResult = aNVResult;
		if (m_NVResult != null)
		{
			value = m_NVResult.getValue();
			CXMLProcessor.setChildValue(m_Element, "Result", value);
		}
	}

	public void setResult(String aResult)
	{
		m_NVResult = new CNValue<String>(aResult);
		setResult(m_NVResult);
	}

	// :: 获取UserNo节点的值
	public String getUserNo()
	{
		String value;
		if (m_Element == null)
		{
			value = null;
		}
		else
		{
			if (m_NVUserNo != null)
			{
				value = m_NVUserNo.getValue();
			}
			else
			{
				// :: 从 m_Element 中获取，并释放到本类的变量中
				value = CXMLProcessor.getChildValue(m_Element, "UserNo", String.class);
				m_NVUserNo = new CNValue<String>(value);
			}
		}
		return value;
	}

	// :: 设置UserNo节点的值
	public void setUserNo(CNValue<String> aNVUserNo)
	{
		String value;
		m_NVUserNo = aNVUserNo;
		if (m_NVUserNo != null)
		{
			value = m_NVUserNo.getValue();
			CXMLProcessor.setChildValue(m_Element, "UserNo", value);
		}
	}

	public void setUserNo(String aUserNo)
	{
		m_NVUserNo = new CNValue<String>(aUserNo);
		setUserNo(m_NVUserNo);
	}

	public String getFunctionCode()
	{
		String value;
		if (m_Element == null)
		{
			value = null;
		}
		else
		{
			if (m_NVFunctionCode != null)
			{
				value = m_NVFunctionCode.getValue();
			}
			else
			{
				// 从 m_Element 中获取，并释放到本类的变量中
				value = CXMLProcessor.getChildValue(m_Element, "FunctionCode", String.class);
				m_NVFunctionCode = new CNValue<String>(value);
			}
		}
		return value;
	}

	public void setFunctionCode(CNValue<String> aNVFunctionCode)
	{
		String value;
		m_NVFunctionCode = aNVFunctionCode;
		if (m_NVFunctionCode != null)
		{
			value = m_NVFunctionCode.getValue();
			CXMLProcessor.setChildValue(m_Element, "FunctionCode", value);
		}
	}

	public void setFunctionCode(String aFunctionCode)
	{
		m_NVFunctionCode = new CNValue<String>(aFunctionCode);
		setFunctionCode(m_NVFunctionCode);
	}

	public Calendar getLogTime()
	{
		Calendar value;
		if (m_Element == null)
		{
			value = null;
		}
		else
		{
			if (m_NVLogTime != null)
			{
				value = m_NVLogTime.getValue();
			}
			else
			{
				// 从 m_Element 中获取，并释放到本类的变量中
				value = CXMLProcessor.getChildValue(m_Element, "LogTime", Calendar.class);
				m_NVLogTime = new CNValue<Calendar>(value);
			}
		}
		return value;
	}

	public void setLogTime(CNValue<Calendar> aNVLogTime)
	{
		Calendar value;
		m_NVLogTime = aNVLogTime;
		if (m_NVLogTime != null)
		{
			value = m_NVLogTime.getValue();
			// Whether LogTime is written as a date, a time or a date-time depends on which
			// calendar fields are set.
			CXMLProcessor.setChildValue(m_Element, "LogTime", value);
		}
	}

	public void setLogTime(Calendar aLogTime)
	{
		m_NVLogTime = new CNValue<Calendar>(aLogTime);
		setLogTime(m_NVLogTime);
	}
}
