/*
 * Wraps a NoScanOutList element and presents its NoScanOut children as CXmlNoScanOut wrappers.
 * getList builds the wrapper vector from the child elements on its first call and returns a copy.
 * addToList loads that cache first, then appends to both the element and the vector so they stay
 * matched.
 */
package com.calvafen.attendancev2.xml;

import java.util.Iterator;
import java.util.Vector;

import org.jdom.Element;

public class CXmlNoScanOutList implements IXmlElement {

	static final String NODE_NAME = "NoScanOutList";

	private Element m_Element = null;

	/**
	 * Cached wrappers in element order; null until getList first builds it.
	 */
	private Vector<CXmlNoScanOut> m_NoScanOutVector = null;

	public CXmlNoScanOutList() {
		setElement(new Element(NODE_NAME));
	}

	public CXmlNoScanOutList(Element aElement) {
		setElement(aElement);
	}

	public static String getNodeName() {
		return NODE_NAME;
	}

	public Element getElement() {
		return m_Element;
	}

	public void setElement(Element aElement) {
		resetAllChildren();
		m_Element = aElement;
	}

	public void resetAllChildren() {
		m_NoScanOutVector = null;
	}

	/**
	 * getList runs first so that existing XML children enter the cache before the new one;
	 * otherwise they would be missed. A null argument is ignored.
	 */
	public void addToList(CXmlNoScanOut aNoScanOut) {
		if (m_NoScanOutVector == null) {
			// Ensure the vector is initialised
			getList();
		}
		if (aNoScanOut != null) {
			if (m_NoScanOutVector == null) {
				m_NoScanOutVector = new Vector<CXmlNoScanOut>();
			}
			// Add to the XML structure
			CXMLProcessor.addChildValue(m_Element, CXmlNoScanOut
					.getNodeName(), aNoScanOut.getElement());

			// Add to the internal vector
			m_NoScanOutVector.add(aNoScanOut);
		}
	}

	/**
	 * Returns a shallow clone, so adding to it changes neither the cache nor the XML, but the
	 * CXmlNoScanOut objects inside are shared. Returns null when there is no element.
	 */
	public Vector<CXmlNoScanOut> getList() {
		Vector<CXmlNoScanOut> vecValue = null;
		if (m_Element != null) {
			if (m_NoScanOutVector == null) {
				// Read the list from the XML and cache it in a Vector
				m_NoScanOutVector = new Vector<CXmlNoScanOut>();
				Vector<Element> vecChildren = CXMLProcessor.getChildrenValue(
						m_Element, CXmlNoScanOut.getNodeName(),
						Element.class);
				Iterator<Element> it = vecChildren.iterator();
				while (it.hasNext()) {
					Element elem = it.next();
					CXmlNoScanOut aNoScanOut = new CXmlNoScanOut(elem);
					m_NoScanOutVector.add(aNoScanOut);
				}
			}
			synchronized (this) {
				// return a copy of the cached list
				vecValue = (Vector<CXmlNoScanOut>) m_NoScanOutVector.clone();
			}
		}

		return vecValue;
	}

}
