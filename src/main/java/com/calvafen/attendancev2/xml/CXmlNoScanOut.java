/*
 * Wraps one JDOM element named NoScanOut and exposes its seven child values, four as text and
 * three as Calendar, through getter and setter pairs. Each getter reads its child through
 * CXMLProcessor the first time and keeps the result in a CNValue field; later calls return that
 * kept value without reading the element. Each setter replaces the kept value and writes it into
 * the element at once, so the two agree as long as changes go through this class. setElement
 * clears every kept value, so switching the backing element forces fresh reads.
 */
package com.calvafen.attendancev2.xml;

import java.util.Calendar;

import org.jdom.Element;

public class CXmlNoScanOut implements IXmlElement {

	/**
	 * The no-argument constructor uses this name, and CXmlNoScanOutList reads it through
	 * getNodeName to pick out its child elements.
	 */
	static final String NODE_NAME = "NoScanOut";

	/**
	 * Backing element, shared by reference with the caller; if it is null, every getter returns
	 * null and caches nothing.
	 */
	private Element m_Element = null;

	/**
	 * Each CNValue field is a per-child cache: a null field means the child has not been read yet.
	 * A wrapper holding a null value means it was read and found null, so it is not read again.
	 */
	private CNValue<String> m_NVUserNo = null;
	private CNValue<String> m_NVFirstName = null;
	private CNValue<String> m_NVLastName = null;
	private CNValue<Calendar> m_NVClockOnDateTime = null;
	private CNValue<Calendar> m_NVActualClockOnDateTime = null;
	private CNValue<Calendar> m_NVShowClockOffDateTime = null;
	private CNValue<String> m_NVStaffTimeId = null;

	public CXmlNoScanOut() {
		setElement(new Element(NODE_NAME));
	}

	/**
	 * Keeps the given element itself, so setters on this object change that element in place.
	 */
	public CXmlNoScanOut(Element aElement) {
		setElement(aElement);
	}

	public static String getNodeName() {
		return NODE_NAME;
	}

	public Element getElement() {
		return m_Element;
	}

	/**
	 * Caches are cleared before the swap so that no value read from the previous element is
	 * returned for the new one.
	 */
	public void setElement(Element aElement) {
		resetAllChildren();
		m_Element = aElement;
	}

	/**
	 * Drops only the cached values and leaves the element's children untouched; the next getter
	 * call for each field re-reads the XML.
	 */
	public void resetAllChildren() {
		m_NVUserNo = null;
		m_NVFirstName = null;
		m_NVLastName = null;
		m_NVClockOnDateTime = null;
		m_NVActualClockOnDateTime = null;
		m_NVShowClockOffDateTime = null;
		m_NVStaffTimeId = null;
	}

	/**
	 * On the first call with an element present, this reads "UserNo" and caches it. A second call
	 * returns the cached value even if the element was edited elsewhere in between.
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
				// The result is wrapped even when it is null, which marks the field as already
				// read.
				m_NVUserNo = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	/**
	 * A null argument clears the cache and leaves the element as it is, so the next getUserNo
	 * re-reads the old XML value. A non-null wrapper is cached and its value is written to the
	 * "UserNo" child.
	 */
	public void setUserNo(CNValue<String> aNVUserNo) {
		m_NVUserNo = aNVUserNo;
		if (m_NVUserNo != null) {
			String sValue = m_NVUserNo.getValue();
			CXMLProcessor.setChildValue(m_Element, "UserNo", sValue);
		}
	}

	/**
	 * Even a null string becomes a non-null wrapper here, so the child is written with null rather
	 * than the cache being cleared as the CNValue overload does.
	 */
	public void setUserNo(String aUserNo) {
		m_NVUserNo = new CNValue<String>(aUserNo);
		setUserNo(m_NVUserNo);
	}

	public String getFirstName() {
		String sValue = null;
		if (m_Element != null) {
			if (m_NVFirstName != null) {
				// Return value from cache
				sValue = m_NVFirstName.getValue();
			} else {
				// Read and cache value in the wrapper
				sValue = CXMLProcessor.getChildValue(m_Element, "FirstName",
						String.class);
				m_NVFirstName = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	public void setFirstName(CNValue<String> aNVFirstName) {
		m_NVFirstName = aNVFirstName;
		if (m_NVFirstName != null) {
			String sValue = m_NVFirstName.getValue();
			CXMLProcessor.setChildValue(m_Element, "FirstName", sValue);
		}
	}

	public void setFirstName(String aFirstName) {
		m_NVFirstName = new CNValue<String>(aFirstName);
		setFirstName(m_NVFirstName);
	}

	public String getLastName() {
		String sValue = null;
		if (m_Element != null) {
			if (m_NVLastName != null) {
				// Return value from cache
				sValue = m_NVLastName.getValue();
			} else {
				// Read and cache value in the wrapper
				sValue = CXMLProcessor.getChildValue(m_Element, "LastName",
						String.class);
				m_NVLastName = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	public void setLastName(CNValue<String> aNVLastName) {
		m_NVLastName = aNVLastName;
		if (m_NVLastName != null) {
			String sValue = m_NVLastName.getValue();
			CXMLProcessor.setChildValue(m_Element, "LastName", sValue);
		}
	}

	public void setLastName(String aLastName) {
		m_NVLastName = new CNValue<String>(aLastName);
		setLastName(m_NVLastName);
	}

	/**
	 * Passing Calendar.class leaves the conversion from the element text to a date-time to
	 * CXMLProcessor; the first result, null included, is cached.
	 */
	public Calendar getClockOnDateTime() {
		Calendar calValue = null;
		if (m_Element != null) {
			if (m_NVClockOnDateTime != null) {
				// Return value from cache
				calValue = m_NVClockOnDateTime.getValue();
			} else {
				// Read and cache value in the wrapper
				calValue = CXMLProcessor.getChildValue(m_Element,
						"ClockOnDateTime", Calendar.class);
				m_NVClockOnDateTime = new CNValue<Calendar>(calValue);
			}
		}
		return calValue;
	}

	/**
	 * The null and non-null cases behave as in setUserNo, with the Calendar passed to
	 * CXMLProcessor to be written into "ClockOnDateTime".
	 */
	public void setClockOnDateTime(CNValue<Calendar> aNVClockOnDateTime) {
		m_NVClockOnDateTime = aNVClockOnDateTime;
		if (m_NVClockOnDateTime != null) {
			Calendar calValue = m_NVClockOnDateTime.getValue();
			CXMLProcessor.setChildValue(m_Element, "ClockOnDateTime", calValue);
		}
	}

	public void setClockOnDateTime(Calendar aClockOnDateTime) {
		m_NVClockOnDateTime = new CNValue<Calendar>(aClockOnDateTime);
		setClockOnDateTime(m_NVClockOnDateTime);
	}

	/**
	 * Reads the "ActualClockOnDateTime" child, which is kept separately from "ClockOnDateTime";
	 * each has its own cache and child name.
	 */
	public Calendar getActualClockOnDateTime() {
		Calendar calValue = null;
		if (m_Element != null) {
			if (m_NVActualClockOnDateTime != null) {
				// Return value from cache
				calValue = m_NVActualClockOnDateTime.getValue();
			} else {
				// Read and cache value in the wrapper
				calValue = CXMLProcessor.getChildValue(m_Element,
						"ActualClockOnDateTime", Calendar.class);
				m_NVActualClockOnDateTime = new CNValue<Calendar>(calValue);
			}
		}
		return calValue;
	}

	public void setActualClockOnDateTime(
			CNValue<Calendar> aNVActualClockOnDateTime) {
		m_NVActualClockOnDateTime = aNVActualClockOnDateTime;
		if (m_NVActualClockOnDateTime != null) {
			Calendar calValue = m_NVActualClockOnDateTime.getValue();
			CXMLProcessor.setChildValue(m_Element, "ActualClockOnDateTime",
					calValue);
		}
	}

	public void setActualClockOnDateTime(Calendar aActualClockOnDateTime) {
		m_NVActualClockOnDateTime = new CNValue<Calendar>(
				aActualClockOnDateTime);
		setActualClockOnDateTime(m_NVActualClockOnDateTime);
	}

	/**
	 * Reads the "ShowClockOffDateTime" child with the same read-once caching.
	 */
	public Calendar getShowClockOffDateTime() {
		Calendar calValue = null;
		if (m_Element != null) {
			if (m_NVShowClockOffDateTime != null) {
				// Return value from cache
				calValue = m_NVShowClockOffDateTime.getValue();
			} else {
				// Read and cache value in the wrapper
				calValue = CXMLProcessor.getChildValue(m_Element,
						"ShowClockOffDateTime", Calendar.class);
				m_NVShowClockOffDateTime = new CNValue<Calendar>(calValue);
			}
		}
		return calValue;
	}

	public void setShowClockOffDateTime(CNValue<Calendar> aNVShowClockOffDateTime) {
		m_NVShowClockOffDateTime = aNVShowClockOffDateTime;
		if (m_NVShowClockOffDateTime != null) {
			Calendar calValue = m_NVShowClockOffDateTime.getValue();
			CXMLProcessor.setChildValue(m_Element, "ShowClockOffDateTime", calValue);
		}
	}

	public void setShowClockOffDateTime(Calendar aShowClockOffDateTime) {
		m_NVShowClockOffDateTime = new CNValue<Calendar>(aShowClockOffDateTime);
		setShowClockOffDateTime(m_NVShowClockOffDateTime);
	}

	/**
	 * Text child "StaffTimeId", read and cached on first use like UserNo.
	 */
	public String getStaffTimeId() {
		String sValue = null;
		if (m_Element != null) {
			if (m_NVStaffTimeId != null) {
				// Return value from cache
				sValue = m_NVStaffTimeId.getValue();
			} else {
				// Read and cache value in the wrapper
				sValue = CXMLProcessor.getChildValue(m_Element, "StaffTimeId",
						String.class);
				m_NVStaffTimeId = new CNValue<String>(sValue);
			}
		}
		return sValue;
	}

	/**
	 * A null wrapper only clears the cache; a non-null one is cached and its value is written to
	 * "StaffTimeId".
	 */
	public void setStaffTimeId(CNValue<String> aNVStaffTimeId) {
		m_NVStaffTimeId = aNVStaffTimeId;
		if (m_NVStaffTimeId != null) {
			String sValue = m_NVStaffTimeId.getValue();
			CXMLProcessor.setChildValue(m_Element, "StaffTimeId", sValue);
		}
	}

	public void setStaffTimeId(String aStaffTimeId) {
		m_NVStaffTimeId = new CNValue<String>(aStaffTimeId);
		setStaffTimeId(m_NVStaffTimeId);
	}

}
