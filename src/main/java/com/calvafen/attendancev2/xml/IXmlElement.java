/*
 * Common contract for wrappers that expose, replace and clear a JDOM element's cached children.
 */
package com.calvafen.attendancev2.xml;

import org.jdom.Element;

public interface IXmlElement {

	public Element getElement();

	public void setElement(Element aElement);

	public void resetAllChildren();

}
