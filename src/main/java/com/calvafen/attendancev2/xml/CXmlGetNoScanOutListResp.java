/*
 * Wraps a GetNoScanOutListResp JDOM element whose one nested child, NoScanOutList, is read lazily
 * into a CXmlNoScanOutList and cached in a CNValue field. setElement clears that cache, the getter
 * fills it on first use, and the setters replace it and write the child's element back into the
 * wrapped node.
 */
package com.calvafen.attendancev2.xml;

import org.jdom.Element;

public class CXmlGetNoScanOutListResp implements IXmlElement
{
	private Element
		m_Element;

	private CNValue<CXmlNoScanOutList>
		m_NVNoScanOutList;

	final static String NODE_NAME = "GetNoScanOutListResp";

	public CXmlGetNoScanOutListResp()
	{
		m_Element = null;

		m_NVNoScanOutList = null;

		setElement(new Element(NODE_NAME));
	}

	public CXmlGetNoScanOutListResp(Element element)
	{
		m_Element = null;

		m_NVNoScanOutList = null;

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
		m_NVNoScanOutList = null;
	}

	public CXmlNoScanOutList getNoScanOutList()
	{
		CXmlNoScanOutList yValue;

		yValue = null;

		if (m_Element != null) {

			if (m_NVNoScanOutList != null) {

				yValue = m_NVNoScanOutList.getValue();
			}
			else {
				Element element = null;

				element = CXMLProcessor.getChildValue(m_Element, "NoScanOutList", Element.class);
				if (element != null) {
					m_NVNoScanOutList = new CNValue<CXmlNoScanOutList>(new CXmlNoScanOutList(element));
				}

				else {
					// A wrapper holding null marks the child as absent, so the element is not
					// searched again until a setter or setElement resets the field.
					m_NVNoScanOutList = new CNValue<CXmlNoScanOutList>(null);
				}

				yValue = m_NVNoScanOutList.getValue();
			}
		}

		return yValue;
	}

	public void setNoScanOutList(CNValue<CXmlNoScanOutList> aNVNoScanOutList)
	{

		m_NVNoScanOutList = aNVNoScanOutList;

		if (m_NVNoScanOutList != null) {

			Element element;
			element = null;

			if (m_NVNoScanOutList.getValue() != null)
			{
				element = m_NVNoScanOutList.getValue().getElement();
			}

			CXMLProcessor.setChildValue(m_Element, CXmlNoScanOutList.getNodeName(), element);
		}
	}

	public void setNoScanOutList(CXmlNoScanOutList aNoScanOutList)
	{
		// The existing wrapper is reused, so a CNValue the caller passed to the other setter
		// earlier also sees the new value.
		if (m_NVNoScanOutList == null) {
			m_NVNoScanOutList = new CNValue<CXmlNoScanOutList>();
		}

		m_NVNoScanOutList.setValue(aNoScanOutList);

		setNoScanOutList(m_NVNoScanOutList);
	}
}
