/*
 * Wraps a GetUserGroupListReq JDOM element that has no typed children: it only holds the element,
 * either newly made with the node name or supplied by the caller, and resetAllChildren has no
 * cache to clear.
 */
package com.calvafen.attendancev2.xml;

import org.jdom.Element;

public class CXmlGetUserGroupListReq implements IXmlElement
{
	private Element
		m_Element;

	final static String NODE_NAME = "GetUserGroupListReq";

	public CXmlGetUserGroupListReq()
	{
		m_Element = null;

		setElement(new Element(NODE_NAME));
	}

	public CXmlGetUserGroupListReq(Element element)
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
