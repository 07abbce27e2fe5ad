/*
 * Wraps a JDOM element named User and exposes six child values: number, first and last name,
 * password and group code as text, and a photo as bytes. Each getter reads its child once through
 * CXMLProcessor and caches the result in a CNValue field, a null result included. Each setter
 * replaces the cache and writes the value into the element straight away. setElement and
 * resetAllChildren clear all six caches so that later reads come from the XML again.
 */
package com.calvafen.attendancev2.xml;

import org.jdom.Element;

public class CXmlUser implements IXmlElement {

	static final String NODE_NAME = "User";

	private Element m_Element = null;

	/**
	 * A null field means the child has not been read; a wrapper holding null means it was read and
	 * found empty.
	 */
	private CNValue<String> m_NVUserNo = null;
	private CNValue<String> m_NVUserFirstName = null;
	private CNValue<String> m_NVUserLastName = null;
	private CNValue<String> m_NVPassword = null;
	private CNValue<String> m_NVUserGroupCode = null;
	/**
	 * Photo bytes; CXMLProcessor converts between these bytes and the element's content when given
	 * byte[].class.
	 */
	private CNValue<byte[]> m_NVPhoto = null;

	public CXmlUser() {
		setElement(new Element(NODE_NAME));
	}

	public CXmlUser(Element aElement) {
		setElement(aElement);
	}

	public static String getNodeName() {
		return NODE_NAME;
	}

	public Element getElement() {
		return m_Element;
	}

	/**
	 * Clears the caches before swapping the element, so no value from the previous element is
	 * returned afterwards.
	 */
	public void setElement(Element aElement) {
		resetAllChildren();
		m_Element = aElement;
	}

	public void resetAllChildren() {
		m_NVUserNo = null;
		m_NVUserFirstName = null;
		m_NVUserLastName = null;
		m_NVPassword = null;
		m_NVUserGroupCode = null;
		m_NVPhoto = null;
	}

	/**
	 * On the first call this reads "UserNo" and caches it; later calls skip the XML. With a null
	 * element it returns null and caches nothing.
	 */
	public String getUserNo() {
		String sValue = null;
		if (m_Element != null) {
			if (m_NVUserNo != null) {
				// Return value from cache
				sValue = m_NVUserNo.getValue();
			} else {
				// Read and cache value in the wrapper
				sValue = CXMLProcessor.getChildValue(m_Element, "UserNo",
						String.class);
				m_NVUserNo = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	/**
	 * A null wrapper only clears the cache and leaves the XML, so the next getUserNo re-reads the
	 * stored value. A non-null wrapper is cached and written to "UserNo".
	 */
	public void setUserNo(CNValue<String> aNVUserNo) {
		m_NVUserNo = aNVUserNo;
		if (m_NVUserNo != null) {
			String sValue = m_NVUserNo.getValue();
			CXMLProcessor.setChildValue(m_Element, "UserNo", sValue);
		}
	}

	/**
	 * Even a null string is wrapped, so this writes null into the child instead of merely clearing
	 * the cache.
	 */
	public void setUserNo(String aUserNo) {
		m_NVUserNo = new CNValue<String>(aUserNo);
		setUserNo(m_NVUserNo);
	}

	/**
	 * Reads "UserFirstName", a different child name from the FirstName used by CXmlNoScanOut.
	 */
	public String getUserFirstName() {
		String sValue = null;
		if (m_Element != null) {
			if (m_NVUserFirstName != null) {
				// Return value from cache
				sValue = m_NVUserFirstName.getValue();
			} else {
				// Read and cache value in the wrapper
				sValue = CXMLProcessor.getChildValue(m_Element, "UserFirstName",
						String.class);
				m_NVUserFirstName = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	public void setUserFirstName(CNValue<String> aNVUserFirstName) {
		m_NVUserFirstName = aNVUserFirstName;
		if (m_NVUserFirstName != null) {
			String sValue = m_NVUserFirstName.getValue();
			CXMLProcessor.setChildValue(m_Element, "UserFirstName", sValue);
		}
	}

	public void setUserFirstName(String aUserFirstName) {
		m_NVUserFirstName = new CNValue<String>(aUserFirstName);
		setUserFirstName(m_NVUserFirstName);
	}

	public String getUserLastName() {
		String sValue = null;
		if (m_Element != null) {
			if (m_NVUserLastName != null) {
				// Return value from cache
				sValue = m_NVUserLastName.getValue();
			} else {
				// Read and cache value in the wrapper
				sValue = CXMLProcessor.getChildValue(m_Element, "UserLastName",
						String.class);
				m_NVUserLastName = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	public void setUserLastName(CNValue<String> aNVUserLastName) {
		m_NVUserLastName = aNVUserLastName;
		if (m_NVUserLastName != null) {
			String sValue = m_NVUserLastName.getValue();
			CXMLProcessor.setChildValue(m_Element, "UserLastName", sValue);
		}
	}

	public void setUserLastName(String aUserLastName) {
		m_NVUserLastName = new CNValue<String>(aUserLastName);
		setUserLastName(m_NVUserLastName);
	}

	/**
	 * Read and cached like the other text children; the value is returned exactly as CXMLProcessor
	 * gives it.
	 */
	public String getPassword() {
		String sValue = null;
		if (m_Element != null) {
			if (m_NVPassword != null) {
				// Return value from cache
				sValue = m_NVPassword.getValue();
			} else {
				// Read and cache value in the wrapper
				sValue = CXMLProcessor.getChildValue(m_Element, "Password",
						String.class);
				m_NVPassword = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	public void setPassword(CNValue<String> aNVPassword) {
		m_NVPassword = aNVPassword;
		if (m_NVPassword != null) {
			String sValue = m_NVPassword.getValue();
			CXMLProcessor.setChildValue(m_Element, "Password", sValue);
		}
	}

	public void setPassword(String aPassword) {
		m_NVPassword = new CNValue<String>(aPassword);
		setPassword(m_NVPassword);
	}

	/**
	 * Reads "UserGroupCode" for this single user; the code is cached after the first read.
	 */
	public String getUserGroupCode() {
		String sValue = null;
		if (m_Element != null) {
			if (m_NVUserGroupCode != null) {
				// Return value from cache
				sValue = m_NVUserGroupCode.getValue();
			} else {
				// Read and cache value in the wrapper
				sValue = CXMLProcessor.getChildValue(m_Element, "UserGroupCode",
						String.class);
				m_NVUserGroupCode = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	public void setUserGroupCode(CNValue<String> aNVUserGroupCode) {
		m_NVUserGroupCode = aNVUserGroupCode;
		if (m_NVUserGroupCode != null) {
			String sValue = m_NVUserGroupCode.getValue();
			CXMLProcessor.setChildValue(m_Element, "UserGroupCode", sValue);
		}
	}

	public void setUserGroupCode(String aUserGroupCode) {
		m_NVUserGroupCode = new CNValue<String>(aUserGroupCode);
		setUserGroupCode(m_NVUserGroupCode);
	}

	/**
	 * The first call converts the "Photo" child to bytes and caches the result. Later calls return
	 * the cached array.
	 */
	public byte[] getPhoto() {
		byte[] baValue = null;
		if (m_Element != null) {
			if (m_NVPhoto != null) {
				// Return value from cache
				baValue = m_NVPhoto.getValue();
			} else {
				// Read and cache value in the wrapper
				baValue = CXMLProcessor.getChildValue(m_Element, "Photo",
						byte[].class);
				m_NVPhoto = new CNValue<byte[]>(baValue);
			}
		}
		return baValue;
	}

	/**
	 * A null wrapper clears the cache only; otherwise the bytes are cached and written into
	 * "Photo".
	 */
	public void setPhoto(CNValue<byte[]> aNVPhoto) {
		m_NVPhoto = aNVPhoto;
		if (m_NVPhoto != null) {
			byte[] baValue = m_NVPhoto.getValue();
			CXMLProcessor.setChildValue(m_Element, "Photo", baValue);
		}
	}

	public void setPhoto(byte[] aPhoto) {
		m_NVPhoto = new CNValue<byte[]>(aPhoto);
		setPhoto(m_NVPhoto);
	}

}
