/*
 * Wraps a GetUserListResp JDOM element and gives typed access to its Status and ErrorMessage
 * children, a nested CXmlUserList and a nested GetUserListReq. Each child is cached in a CNValue
 * field. A getter reads the element through CXMLProcessor only while that field is null and keeps
 * the result, null included. A setter swaps the cache and writes the value into the element.
 * setElement clears all four caches first, so nothing read from an earlier element is returned for
 * a new one.
 */
package com.calvafen.attendancev2.xml;

import org.jdom.Element;

public class CXmlGetUserListResp implements IXmlElement
{
	/**
	 * Getters return null while this is null, and setters pass it to CXMLProcessor as the parent
	 * to write into.
	 */
	private Element
		m_Element;

	private CNValue<CXmlGetUserListReq>
		m_NVGetUserListReq;

	private CNValue<Integer>
		m_NVStatus;

	private CNValue<String>
		m_NVErrorMessage;

	private CNValue<CXmlUserList>
		m_NVUserList;

	final static String NODE_NAME = "GetUserListResp";

	public CXmlGetUserListResp()
	{
		m_Element = null;

		m_NVGetUserListReq = null;

		m_NVStatus = null;

		m_NVErrorMessage = null;

		m_NVUserList = null;

		setElement(new Element(NODE_NAME));
	}

	public CXmlGetUserListResp(Element element)
	{
		m_Element = null;

		m_NVGetUserListReq = null;

		m_NVStatus = null;

		m_NVErrorMessage = null;

		m_NVUserList = null;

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
		m_NVGetUserListReq = null;

		m_NVErrorMessage = null;

		m_NVUserList = null;

		m_NVStatus = null;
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
				// Caching even a null result means a response without a Status child is searched
				// only once until setStatus or setElement resets the field.
				yValue = CXMLProcessor.getChildValue(m_Element, "Status", Integer.class);

				m_NVStatus = new CNValue<Integer>(yValue);
			}
		}

		return yValue;
	}

	public void setStatus(CNValue<Integer> aNVStatus)
	{

		// A null wrapper empties the cache but leaves the Status child in the XML, so the next
		// getStatus reads it back from the element.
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

	public CXmlUserList getUserList()
	{
		CXmlUserList yValue;

		yValue = null;

		if (m_Element != null) {

			if (m_NVUserList != null) {

				yValue = m_NVUserList.getValue();
			}
			else {
				Element element = null;

				element = CXMLProcessor.getChildValue(m_Element, "UserList", Element.class);
				if (element != null) {
					// The list wrapper is built once over the found child and returned on later
					// calls until a setter or setElement resets the field, so those callers share
					// one CXmlUserList object.
					m_NVUserList = new CNValue<CXmlUserList>(new CXmlUserList(element));
				}

				else {
					m_NVUserList = new CNValue<CXmlUserList>(null);
				}

				yValue = m_NVUserList.getValue();
			}
		}

		return yValue;
	}

	public void setUserList(CNValue<CXmlUserList> aNVUserList)
	{

		m_NVUserList = aNVUserList;

		if (m_NVUserList != null) {

			Element element;
			element = null;

			if (m_NVUserList.getValue() != null)
			{
				element = m_NVUserList.getValue().getElement();
			}

			CXMLProcessor.setChildValue(m_Element, CXmlUserList.getNodeName(), element);
		}
	}

	public void setUserList(CXmlUserList aUserList)
	{
		// Reusing the existing wrapper means a CNValue the caller passed to setUserList(CNValue)
		// earlier has its value replaced too.
		if (m_NVUserList == null) {
			m_NVUserList = new CNValue<CXmlUserList>();
		}

		m_NVUserList.setValue(aUserList);

		setUserList(m_NVUserList);
	}

	public CXmlGetUserListReq getGetUserListReq()
	{
		CXmlGetUserListReq yValue;

		yValue = null;

		if (m_Element != null) {

			if (m_NVGetUserListReq != null) {

				yValue = m_NVGetUserListReq.getValue();
			}
			else {
				Element element = null;

				element = CXMLProcessor.getChildValue(m_Element, CXmlGetUserListReq.getNodeName(), Element.class);
				if (element != null) {
					// CXmlGetUserListReq keeps the found child element itself, so changes made
					// through the returned request act on this response's XML.
					m_NVGetUserListReq = new CNValue<CXmlGetUserListReq>(new CXmlGetUserListReq(element));
				}

				else {
					m_NVGetUserListReq = new CNValue<CXmlGetUserListReq>(null);
				}

				yValue = m_NVGetUserListReq.getValue();
			}
		}

		return yValue;
	}

	public void setGetUserListReq(CNValue<CXmlGetUserListReq> aNVGetUserListReq)
	{

		m_NVGetUserListReq = aNVGetUserListReq;

		if (m_NVGetUserListReq != null) {

			Element element;
			element = null;

			// When the wrapper holds null, setChildValue receives a null element for the request's
			// node name.
			if (m_NVGetUserListReq.getValue() != null)
			{
				element = m_NVGetUserListReq.getValue().getElement();
			}

			CXMLProcessor.setChildValue(m_Element, CXmlGetUserListReq.getNodeName(), element);
		}
	}

	public void setGetUserListReq(CXmlGetUserListReq aGetUserListReq)
	{
		if (m_NVGetUserListReq == null) {
			m_NVGetUserListReq = new CNValue<CXmlGetUserListReq>();
		}

		m_NVGetUserListReq.setValue(aGetUserListReq);

		setGetUserListReq(m_NVGetUserListReq);
	}
}
