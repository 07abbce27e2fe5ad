/*
 * Wraps a JDOM element named AttendanceResp and gives typed access to its IsBreakIn, IsClockIn,
 * Status, ErrorMessage and FunctionCode children and to a nested attendance request. Each child
 * has a CNValue field that acts as a read cache. A getter returns the cached value when that field
 * is set; otherwise it reads the child from the element through CXMLProcessor and caches the
 * result, even when the result is null. Setters update the cache and write the value back into the
 * element, so the two stay in step. Swapping the element with setElement drops every cached value,
 * so the next getter calls read from the new element.
 */
package com.calvafen.attendancev2.xml;

import org.jdom.Element;

public class CXmlAttendanceResp implements IXmlElement
{
	/**
	 * The XML node that all getters read from and all setters write to; while it is null every
	 * getter returns null.
	 */
	private Element
		m_Element;

	/**
	 * Null means the child has not been read yet; a non-null wrapper, even one holding null, means
	 * it has been looked up or set, and the element is not searched again.
	 */
	private CNValue<CXmlAttendanceReq>
		m_NVAttendanceReq;

	private CNValue<Integer>
		m_NVStatus;

	private CNValue<String>
		m_NVErrorMessage;

	private CNValue<String>
		m_NVFunctionCode;

	private CNValue<Boolean> m_NVIsClockIn;

	private CNValue<Boolean> m_NVIsBreakIn;

	final static String NODE_NAME = "AttendanceResp";

	public CXmlAttendanceResp()
	{
		m_Element = null;

		m_NVAttendanceReq = null;

		m_NVStatus = null;

		m_NVErrorMessage = null;

		m_NVFunctionCode = null;

		m_NVIsClockIn = null;

		m_NVIsBreakIn = null;

		// The no-argument form starts from a new, childless element with the node name, so the
		// setters have a node to write into.
		setElement(new Element(NODE_NAME));
	}

	public CXmlAttendanceResp(Element element)
	{
		m_Element = null;

		m_NVAttendanceReq = null;

		m_NVStatus = null;

		m_NVErrorMessage = null;

		m_NVFunctionCode = null;

		m_NVIsClockIn = null;

		m_NVIsBreakIn = null;

		setElement(element);
	}

	public static String getNodeName() { return NODE_NAME; }

	@Override
	public void setElement(Element element)
	{
		// The caches are cleared before the element is swapped, so values read from the old
		// element are never returned for the new one.
		resetAllChildren();
		m_Element = element;
	}

	@Override
	public Element getElement() { return m_Element; }

	@Override
	public void resetAllChildren()
	{
		m_NVAttendanceReq = null;

		m_NVErrorMessage = null;

		m_NVStatus = null;

		m_NVFunctionCode = null;

		m_NVIsClockIn = null;

		m_NVIsBreakIn = null;
	}

	public Boolean getIsBreakIn()
	{
		Boolean yValue;

		// Without an element there is nothing to read, so null is returned and nothing is cached.
		if (m_Element == null) {
			yValue = null;
		} else {
			if (m_NVIsBreakIn != null) {
				yValue = m_NVIsBreakIn.getValue();
			} else {
				// The result is cached even when null, so a missing IsBreakIn child is looked up
				// only once until a setter or setElement clears the field.
				yValue = CXMLProcessor.getChildValue(m_Element, "IsBreakIn", Boolean.class);

				m_NVIsBreakIn = new CNValue<Boolean>(yValue);
			}
		}

		return yValue;
	}

	public void setIsBreakIn(CNValue<Boolean> aNVIsBreakIn)
	{

		// Passing null only clears the cache and leaves the XML child as it is, so the next
		// getIsBreakIn reads it from the element again.
		m_NVIsBreakIn = aNVIsBreakIn;

		if (m_NVIsBreakIn != null) {

			Boolean yValue;

			yValue = m_NVIsBreakIn.getValue();

			CXMLProcessor.setChildValue(m_Element, "IsBreakIn", yValue);
		}
	}

	public void setIsBreakIn(Boolean aIsBreakIn)
	{
		// A new wrapper is made on each call, so a wrapper the caller passed to the other overload
		// earlier is not changed.
		m_NVIsBreakIn = new CNValue<Boolean>(aIsBreakIn);

		setIsBreakIn(m_NVIsBreakIn);
	}

	public Boolean getIsClockIn()
	{
		Boolean yValue;

		if (m_Element == null) {
			yValue = null;
		} else {
			if (m_NVIsClockIn != null) {
				yValue = m_NVIsClockIn.getValue();
			} else {
				yValue = CXMLProcessor.getChildValue(m_Element, "IsClockIn", Boolean.class);

				m_NVIsClockIn = new CNValue<Boolean>(yValue);
			}
		}

		return yValue;
	}

	public void setIsClockIn(CNValue<Boolean> aNVIsClockIn)
	{

		m_NVIsClockIn = aNVIsClockIn;

		if (m_NVIsClockIn != null) {

			Boolean yValue;

			yValue = m_NVIsClockIn.getValue();

			CXMLProcessor.setChildValue(m_Element, "IsClockIn", yValue);
		}
	}

	public void setIsClockIn(Boolean aIsClockIn)
	{
		m_NVIsClockIn = new CNValue<Boolean>(aIsClockIn);

		setIsClockIn(m_NVIsClockIn);
	}

	public CXmlAttendanceReq getAttendanceReq()
	{
		CXmlAttendanceReq yValue;

		yValue = null;

		if (m_Element != null) {

			if (m_NVAttendanceReq != null) {

				yValue = m_NVAttendanceReq.getValue();
			}
			else {
				Element element = null;

				element = CXMLProcessor.getChildValue(m_Element, "AttendanceReq", Element.class);
				if (element != null) {
					// The nested request is built over the child that was found, and the wrapper
					// is kept, so repeated calls return the same CXmlAttendanceReq object.
					m_NVAttendanceReq = new CNValue<CXmlAttendanceReq>(new CXmlAttendanceReq(element));
				}

				else {
					// Caching a wrapper that holds null records that the child is absent, so later
					// calls skip the lookup until a setter or setElement resets the field.
					m_NVAttendanceReq = new CNValue<CXmlAttendanceReq>(null);
				}

				yValue = m_NVAttendanceReq.getValue();
			}
		}

		return yValue;
	}

	public void setAttendanceReq(CNValue<CXmlAttendanceReq> aNVAttendanceReq)
	{

		m_NVAttendanceReq = aNVAttendanceReq;

		if (m_NVAttendanceReq != null) {

			Element element;
			element = null;

			// When the wrapper holds null, a null element is passed to setChildValue for the child
			// named by CXmlAttendanceReq.getNodeName().
			if (m_NVAttendanceReq.getValue() != null)
			{
				element = m_NVAttendanceReq.getValue().getElement();
			}

			CXMLProcessor.setChildValue(m_Element, CXmlAttendanceReq.getNodeName(), element);
		}
	}

	public void setAttendanceReq(CXmlAttendanceReq aAttendanceReq)
	{
		// Unlike the scalar setters, this reuses the existing wrapper, so a CNValue the caller
		// earlier passed to setAttendanceReq(CNValue) has its value replaced as well.
		if (m_NVAttendanceReq == null) {
			m_NVAttendanceReq = new CNValue<CXmlAttendanceReq>();
		}

		m_NVAttendanceReq.setValue(aAttendanceReq);

		setAttendanceReq(m_NVAttendanceReq);
	}

	public Integer getStatus()
	{
		Integer yValue;

		if (m_Element == null) {
			yValue = null;
		} else {
			if (m_NVStatus != null) {
				yValue = m_NVStatus.getValue();
			} else {
				yValue = CXMLProcessor.getChildValue(m_Element, "Status", Integer.class);

				m_NVStatus = new CNValue<Integer>(yValue);
			}
		}

		return yValue;
	}

	public void setStatus(CNValue<Integer> aNVStatus)
	{

		m_NVStatus = aNVStatus;

		if (m_NVStatus != null) {

			Integer yValue;

			yValue = m_NVStatus.getValue();

			CXMLProcessor.setChildValue(m_Element, "Status", yValue);
		}
	}

	public void setStatus(Integer aStatus)
	{
		m_NVStatus = new CNValue<Integer>(aStatus);

		setStatus(m_NVStatus);
	}

	public String getErrorMessage()
	{
		String yValue;

		if (m_Element == null) {
			yValue = null;
		} else {
			if (m_NVErrorMessage != null) {
				yValue = m_NVErrorMessage.getValue();
			} else {
				yValue = CXMLProcessor.getChildValue(m_Element, "ErrorMessage", String.class);

				m_NVErrorMessage = new CNValue<String>(yValue);
			}
		}

		return yValue;
	}

	public void setErrorMessage(CNValue<String> aNVErrorMessage)
	{

		m_NVErrorMessage = aNVErrorMessage;

		if (m_NVErrorMessage != null) {

			String yValue;

			yValue = m_NVErrorMessage.getValue();

			CXMLProcessor.setChildValue(m_Element, "ErrorMessage", yValue);
		}
	}

	public void setErrorMessage(String aErrorMessage)
	{
		m_NVErrorMessage = new CNValue<String>(aErrorMessage);

		setErrorMessage(m_NVErrorMessage);
	}

	public String getFunctionCode()
	{
		String yValue;

		if (m_Element == null) {
			yValue = null;
		} else {
			if (m_NVFunctionCode != null) {
				yValue = m_NVFunctionCode.getValue();
			} else {
				yValue = CXMLProcessor.getChildValue(m_Element, "FunctionCode", String.class);

				m_NVFunctionCode = new CNValue<String>(yValue);
			}
		}

		return yValue;
	}

	public void setFunctionCode(CNValue<String> aNVFunctionCode)
	{

		m_NVFunctionCode = aNVFunctionCode;

		if (m_NVFunctionCode != null) {

			String yValue;

			yValue = m_NVFunctionCode.getValue();

			CXMLProcessor.setChildValue(m_Element, "FunctionCode", yValue);
		}
	}

	public void setFunctionCode(String aFunctionCode)
	{
		m_NVFunctionCode = new CNValue<String>(aFunctionCode);

		setFunctionCode(m_NVFunctionCode);
	}

}
