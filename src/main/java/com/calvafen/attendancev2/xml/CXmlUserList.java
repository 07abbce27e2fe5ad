package com.calvafen.attendancev2.xml;

import java.util.Iterator;
import java.util.Vector;

import org.jdom.Element;

/**
 * Keeps a cached Vector of CXmlUser wrappers matching the User children of the element.
 */
public class CXmlUserList implements IXmlElement {

	static final String NODE_NAME = "UserList";

	private Element m_Element = null;

	private Vector<CXmlUser> m_UserVector = null;

	public CXmlUserList() {
		setElement(new Element(NODE_NAME));
	}

	public CXmlUserList(Element aElement) {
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
		m_UserVector = null;
	}

	public void addToList(CXmlUser aUser) {
		if (m_UserVector == null) {
			// Ensure the vector is initialised
			getList();
		}
		if (aUser != null) {
			if (m_UserVector == null) {
				m_UserVector = new Vector<CXmlUser>();
			}
			// Add to the XML structure
			CXMLProcessor.addChildValue(m_Element, CXmlUser
					.getNodeName(), aUser.getElement());

			// Add to the internal vector
			m_UserVector.add(aUser);
		}
	}

	public Vector<CXmlUser> getList() {
		Vector<CXmlUser> vecValue = null;
		if (m_Element != null) {
			if (m_UserVector == null) {
				// Read the list from the XML and cache it in a Vector
				m_UserVector = new Vector<CXmlUser>();
				Vector<Element> vecChildren = CXMLProcessor.getChildrenValue(
						m_Element, CXmlUser.getNodeName(),
						Element.class);
				Iterator<Element> it = vecChildren.iterator();
				while (it.hasNext()) {
					Element elem = it.next();
					CXmlUser aUser = new CXmlUser(elem);
					m_UserVector.add(aUser);
				}
			}
			// Callers receive a clone; changes to it do not reach the XML.
			synchronized (this) {
				// return a copy of the cached list
				vecValue = (Vector<CXmlUser>) m_UserVector.clone();
			}
		}

		return vecValue;
	}

}
