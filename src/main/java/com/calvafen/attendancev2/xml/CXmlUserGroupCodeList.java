package com.calvafen.attendancev2.xml;

import java.util.Vector;

import org.jdom.Element;

/**
 * Caches the text of each UserGroupCode child as a Vector of strings.
 */
public class CXmlUserGroupCodeList implements IXmlElement {

	static final String NODE_NAME = "UserGroupCodeList";

	private Element m_Element = null;

	private Vector<String> m_UserGroupCodeVector = null;

	public CXmlUserGroupCodeList() {
		setElement(new Element(NODE_NAME));
	}

	public CXmlUserGroupCodeList(Element aElement) {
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
		m_UserGroupCodeVector = null;
	}

	public void addToList(String aUserGroupCode) {
		if (m_UserGroupCodeVector == null) {
			// Ensure the vector is initialised
			getList();
		}
		// Null codes are skipped, so no empty UserGroupCode child is ever added.
		if (aUserGroupCode != null) {
			if (m_UserGroupCodeVector == null) {
				m_UserGroupCodeVector = new Vector<String>();
			}
			// Add to the XML structure
			CXMLProcessor.addChildValue(m_Element, "UserGroupCode", aUserGroupCode);

			// Add to the internal vector
			m_UserGroupCodeVector.add(aUserGroupCode);
		}
	}

	public Vector<String> getList() {
		Vector<String> vecValue = null;
		if (m_Element != null) {
			if (m_UserGroupCodeVector == null) {
				// Read the list from the XML and cache it in a Vector
				m_UserGroupCodeVector = CXMLProcessor.getChildrenValue(
						m_Element, "UserGroupCode", String.class);
			}
			// A clone is returned so callers cannot alter the cached list.
			synchronized (this) {
				// return a copy of the cached list
				vecValue = (Vector<String>) m_UserGroupCodeVector.clone();
			}
		}

		return vecValue;
	}

}
