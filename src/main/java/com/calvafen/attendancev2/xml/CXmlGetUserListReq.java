/*
 * Wraps a GetUserListReq JDOM element that has no typed children: it stores the given element, or
 * a new one named by the node name, and resetAllChildren has nothing to clear.
 */
package com.calvafen.attendancev2.xml;

import org.jdom.Element;

public class CXmlGetUserListReq implements IXmlElement
{
	private Element
		m_Element;

	final static String NODE_NAME = "GetUserListReq";

	public CXmlGetUserListReq()
	{
		m_Element = null;

		setElement(new Element(NODE_NAME));
	}

	public CXmlGetUserListReq(Element element)
	{
		m_Element = null;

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
	}
}
