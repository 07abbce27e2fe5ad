/*
 * Wraps a GetUserGroupListResp JDOM element and gives typed access to its Status and ErrorMessage
 * children, a nested GetUserGroupListReq and a nested CXmlUserGroupCodeList. Each child has its
 * own CNValue cache. A getter reads from the element through CXMLProcessor only while the cache
 * field is null, then keeps the result, null included. A setter replaces the cache and writes the
 * value into the element. setElement empties all four caches before switching to the new element.
 */
package com.calvafen.attendancev2.xml;

import org.jdom.Element;

public class CXmlGetUserGroupListResp implements IXmlElement
{
	private Element
		m_Element;

	/**
	 * A non-null wrapper means the request child has been looked up or set; a wrapper holding null
	 * means it was looked up and not found.
	 */
	private CNValue<CXmlGetUserGroupListReq>
		m_NVGetUserGroupListReq;

	private CNValue<Integer>
		m_NVStatus;

	private CNValue<String>
		m_NVErrorMessage;

	private CNValue<CXmlUserGroupCodeList>
		m_NVUserGroupCodeList;

	final static String NODE_NAME = "GetUserGroupListResp";

	public CXmlGetUserGroupListResp()
	{
		m_Element = null;

		// Every cache starts empty here and setElement clears them again, so the first getter
		// calls always read from the element.
		m_NVGetUserGroupListReq = null;

		m_NVStatus = null;

		m_NVErrorMessage = null;

		m_NVUserGroupCodeList = null;

		setElement(new Element(NODE_NAME));
	}

	public CXmlGetUserGroupListResp(Element element)
	{
		m_Element = null;

		m_NVGetUserGroupListReq = null;

		m_NVStatus = null;

		m_NVErrorMessage = null;

		m_NVUserGroupCodeList = null;

		setElement(element);
	}

	public static String getNodeName() { return NODE_NAME; }

	@Override
	public void setElement(Element element)
	{
		resetAllChildren();
		m_Element = element;
	}

	@Override
	public Element getElement() { return m_Element; }

	@Override
	public void resetAllChildren()
	{
		m_NVErrorMessage = null;

		m_NVGetUserGroupListReq = null;

		m_NVStatus = null;

		m_NVUserGroupCodeList = null;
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
				// The result is wrapped even when null, so a missing ErrorMessage child is looked
				// up once until setErrorMessage or setElement resets the cache.
				yValue = CXMLProcessor.getChildValue(m_Element, "ErrorMessage", String.class);

				m_NVErrorMessage = new CNValue<String>(yValue);
			}
		}

		return yValue;
	}

	public void setErrorMessage(CNValue<String> aNVErrorMessage)
	{

		// A null wrapper only empties the cache and does not touch the XML, so the next
		// getErrorMessage reads the element again.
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

	public CXmlGetUserGroupListReq getGetUserGroupListReq()
	{
		CXmlGetUserGroupListReq yValue;

		yValue = null;

		if (m_Element != null) {

			if (m_NVGetUserGroupListReq != null) {

				yValue = m_NVGetUserGroupListReq.getValue();
			}
			else {
				Element element = null;

				element = CXMLProcessor.getChildValue(m_Element, CXmlGetUserGroupListReq.getNodeName(), Element.class);
				if (element != null) {
					// The found child becomes the element of a new CXmlGetUserGroupListReq, which
					// stores it as it is, so changes made through the returned object alter this
					// response's XML.
					m_NVGetUserGroupListReq = new CNValue<CXmlGetUserGroupListReq>(new CXmlGetUserGroupListReq(element));
				}

				else {
					m_NVGetUserGroupListReq = new CNValue<CXmlGetUserGroupListReq>(null);
				}

				yValue = m_NVGetUserGroupListReq.getValue();
			}
		}

		return yValue;
	}

	public void setGetUserGroupListReq(CNValue<CXmlGetUserGroupListReq> aNVGetUserGroupListReq)
	{

		m_NVGetUserGroupListReq = aNVGetUserGroupListReq;

		if (m_NVGetUserGroupListReq != null) {

			Element element;
			element = null;

			if (m_NVGetUserGroupListReq.getValue() != null)
			{
				element = m_NVGetUserGroupListReq.getValue().getElement();
			}

			// When the wrapper holds null, a null element is handed to setChildValue for the
			// request's node name.
			CXMLProcessor.setChildValue(m_Element, CXmlGetUserGroupListReq.getNodeName(), element);
		}
	}

	public void setGetUserGroupListReq(CXmlGetUserGroupListReq aGetUserGroupListReq)
	{
		// The existing wrapper is reused rather than replaced, so a CNValue passed in earlier
		// through the other overload also gets the new request.
		if (m_NVGetUserGroupListReq == null) {
			m_NVGetUserGroupListReq = new CNValue<CXmlGetUserGroupListReq>();
		}

		m_NVGetUserGroupListReq.setValue(aGetUserGroupListReq);

		setGetUserGroupListReq(m_NVGetUserGroupListReq);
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
		// A new wrapper on each call means a CNValue the caller handed to setStatus(CNValue) is
		// not changed.
		m_NVStatus = new CNValue<Integer>(aStatus);

		setStatus(m_NVStatus);
	}

	public CXmlUserGroupCodeList getUserGroupCodeList()
	{
		CXmlUserGroupCodeList yValue;

		yValue = null;

		if (m_Element != null) {

			if (m_NVUserGroupCodeList != null) {

				yValue = m_NVUserGroupCodeList.getValue();
			}
			else {
				Element element = null;

				element = CXMLProcessor.getChildValue(m_Element, "UserGroupCodeList", Element.class);
				if (element != null) {
					m_NVUserGroupCodeList = new CNValue<CXmlUserGroupCodeList>(new CXmlUserGroupCodeList(element));
				}

				else {
					// A wrapper holding null marks the code list as absent, so later calls return
					// null without reading the element.
					m_NVUserGroupCodeList = new CNValue<CXmlUserGroupCodeList>(null);
				}

				yValue = m_NVUserGroupCodeList.getValue();
			}
		}

		return yValue;
	}

	public void setUserGroupCodeList(CNValue<CXmlUserGroupCodeList> aNVUserGroupCodeList)
	{

		m_NVUserGroupCodeList = aNVUserGroupCodeList;

		if (m_NVUserGroupCodeList != null) {

			Element element;
			element = null;

			if (m_NVUserGroupCodeList.getValue() != null)
			{
				element = m_NVUserGroupCodeList.getValue().getElement();
			}

			CXMLProcessor.setChildValue(m_Element, CXmlUserGroupCodeList.getNodeName(), element);
		}
	}

	public void setUserGroupCodeList(CXmlUserGroupCodeList aUserGroupCodeList)
	{
		if (m_NVUserGroupCodeList == null) {
			m_NVUserGroupCodeList = new CNValue<CXmlUserGroupCodeList>();
		}

		m_NVUserGroupCodeList.setValue(aUserGroupCodeList);

		setUserGroupCodeList(m_NVUserGroupCodeList);
	}
}
