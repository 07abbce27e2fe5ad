/*
 * Static JDOM helpers that create documents, add child elements under an element or an XPath
 * match, move a parsed tree under another element, and convert between XML text, Document and
 * Element. The typed accessors turn element text and attributes into Java values and back through
 * formatXmlValue and readXmlValue, which share the fixed date and time patterns declared at the
 * end. Parse, XPath and serialization failures are printed and turned into null or zero rather
 * than thrown. Dates are parsed by hand so only the fields present in the text get set, and
 * formatting later picks its form from those set fields.
 */
package com.calvafen.attendancev2.xml;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class CXMLProcessor
{
	/**
	 * Qualified names let these initializers read constants declared further down; those are
	 * compile-time constants, so the lengths come out as year 4, month 2, day 2, date 10, hour 2,
	 * minute 2, second 2, time 8 and date-time 19.
	 */
	private final static int XML_YEAR_LEN = CXMLProcessor.XML_YEAR_PATTERN.length();
	private final static int XML_MONTH_LEN = CXMLProcessor.XML_MONTH_PATTERN.length();
	private final static int XML_DAY_LEN = CXMLProcessor.XML_DAY_PATTERN.length();
	private final static int XML_DATE_LEN = CXMLProcessor.XML_DATE_PATTERN.length();
	private final static int XML_HOUR_LEN = CXMLProcessor.XML_HOUR_PATTERN.length();
	private final static int XML_MIN_LEN = CXMLProcessor.XML_MIN_PATTERN.length();
	private final static int XML_SEC_LEN = CXMLProcessor.XML_SEC_PATTERN.length();
	private final static int XML_TIME_LEN = CXMLProcessor.XML_TIME_PATTERN.length();
	private final static int XML_DATETIME_LEN = CXMLProcessor.XML_DATETIME_PATTERN.length();
	// 外部实体一律解析为空内容，防止解析时读取外部资源
	private final static EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver()
	{
		@Override
		public InputSource resolveEntity(String publicId, String systemId)
		{
			return new InputSource(new StringReader(""));
		}
	};

	/**
	 * A null or empty name gives null. A name JDOM rejects makes new Element throw, which is
	 * printed and also yields null.
	 */
	public static Document getNewDocument(String elmRootName)
	{
		Element elmRoot;
		Document document = null;
		try
		{
			if (elmRootName != null && !"".equals(elmRootName))
			{
				elmRoot = new Element(elmRootName);
				document = new Document(elmRoot);
			}
		}
		catch (Exception ex)
		{
			try
			{
				ex.printStackTrace();
				document = null;
			}
			catch (Exception exe)
			{
				exe.printStackTrace();
			}
		}
		return document;
	}

	public static Element addNode(String childName, Element elmParent)
	{
		return addNode(childName, null, elmParent);
	}

	public static Element addNode(String childName, String childValue, Element elmParent)
	{
		Element elmChild = null;
		// Returns null when the name is empty or the parent is null. An empty value leaves the
		// child without text, and the child is appended after the parent's existing content.
		if (childName != null && !"".equals(childName) && elmParent != null)
		{
			elmChild = new Element(childName);
			if (childValue != null && !"".equals(childValue))
			{
				//有节点值
				elmChild.setText(childValue);
			}
			elmParent.addContent(elmChild);
		}
		return elmChild;
	}
	// 通过XPATH找到节点，并新增节点
	public static Element addNode(String childName, String elmPath, Document docParent)
	{
		// Overload choice depends on argument types: a String followed by a Document lands here,
		// so the second string is an XPath and not text, as with addNode("test10", "/root/test1",
		// doc) in main.
		return addNode(childName, null, elmPath, docParent);
	}
	// 通过XPATH找到节点，并新增节点
	public static Element addNode(String childName, String childValue, String elmPath, Document docParent)
	{
		Element elmParent;
		Element elmChild;
		try
		{
			if (childName != null && !"".equals(childName) && elmPath != null && !"".equals(elmPath))
			{
				if (docParent == null)
				{
					elmChild = null;
				}
				else
				{
					elmChild = new Element(childName);
					if (childValue != null && !"".equals(childValue))
					{
						//有节点值
						elmChild.setText(childValue);
					}
					// Only the first node the path matches gets the child, and the path must
					// select an element for the cast to hold.
					elmParent = (Element) XPath.selectSingleNode(docParent, elmPath);
					elmParent.addContent(elmChild);
				}
			}
			else
			{
				elmChild = null;
			}
		}
		catch (JDOMException jdome)
		{
			jdome.printStackTrace();
			elmChild = null;
		}
		return elmChild;
	}
	// 把整树装载到文档树上
	public static void importXMLNode(Document xmlDataDocParent, Document xmlDataDocChild)
	{
		// The child tree goes under the parent document's root element.
		importXMLNode(xmlDataDocParent.getRootElement(), xmlDataDocChild);
	}
	public static void importXMLNode(Element xmlDataDocParent, Document xmlDataDocChild)
	{
		Element elmChild;
		if (xmlDataDocParent != null && xmlDataDocChild != null)
		{
			elmChild = xmlDataDocChild.getRootElement();
			// JDOM will not add an element that still has a parent, so the root is detached first;
			// the tree is moved rather than copied, and the child document no longer holds it.
			elmChild.detach();
			xmlDataDocParent.addContent(elmChild);
		}
	}
	/**
	 * 把XMLSTR转换成XMLDOC
	 * 
	 * @param xmlDataStr  xml数据
	 * @return Document
	 */
	public static Document transformXMLStrtoDoc(String xmlDataStr)
	{
		Document xmlDataDoc = null;
		if (xmlDataStr != null)
		{
			try
			{
				// An empty string returns null without parsing.
				if (!"".equals(xmlDataStr))
				{
					SAXBuilder builder = new SAXBuilder();
					builder.setEntityResolver(NO_EXTERNAL_ENTITIES);
					// 解析字符串
					// On a parse error the exception is printed and null is returned.
					xmlDataDoc = builder.build(new StringReader(xmlDataStr));
				}
				else
				{
					xmlDataDoc = null;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return xmlDataDoc;
	}
	/**
	 * 把XML字符串转换成XML节点
	 * 
	 * @param xmlDataStr xml数据
	 * @return Element
	 */
	public static Element transformXMLStrtoElm(String xmlDataStr)
	{
		Document document;
		Element element;
		element = null;
		if (xmlDataStr != null)
		{
			try
			{
				if (!"".equals(xmlDataStr))
				{
					SAXBuilder builder = new SAXBuilder();
					builder.setEntityResolver(NO_EXTERNAL_ENTITIES);
					// 解析字符串
					document = builder.build(new StringReader(xmlDataStr));
					// The returned root is still attached to its parsed document; setChildValue
					// and addChildValue detach an Element value before adding it for this reason.
					element = document.getRootElement();
				}
			}
			catch (Exception e)
			{
				element = null;
				e.printStackTrace();
			}
		}
		return element;
	}
	/**
	 * 把XMLDOC转换成XMLSTR
	 *
	 * @param xmlDataDoc XMLDOC对象
	 * @return String
	 */
	public static String transformXMLDoctoStr(Document xmlDataDoc)
	{
		// Only the root element is serialized, so anything in the document outside the root, such
		// as an XML declaration or doctype, is left out.
		return transformXMLElmtoStr(xmlDataDoc.getRootElement());
	}
	/**
	 * 把XMLELM转换成XMLSTR
	 *
	 * @param elmXMLData XML节点
	 * @return String
	 */
	public static String transformXMLElmtoStr(Element elmXMLData)
	{
		XMLOutputter outputter;
		String xmlDataStr = null;
		if (elmXMLData != null)
		{
			try
			{
				outputter = new XMLOutputter();
				xmlDataStr = outputter.outputString(elmXMLData);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return xmlDataStr;
	}

	/**
	 * Counts only direct element children, not text; a null parent counts as 0.
	 */
	public static int getChildNodesSize(Element elmParent)
	{
		List elmChilds;
		int size;
		if (elmParent == null)
		{
			size = 0;
		}
		else
		{
			elmChilds = elmParent.getChildren();
			size = elmChilds.size();
		}
		return size;
	}
	// 通过XPATH找到节点
	public static int getChildNodesSize(String parentName, Document xmlDataDoc)
	{
		Element elmParent;
		List elmChilds;
		int size;
		if (xmlDataDoc == null)
		{
			size = 0;
		}
		else
		{
			if (parentName != null && !"".equals(parentName))
			{
				try
				{
					// parentName is an XPath. Only the first match is counted, and no match or an
					// invalid path gives 0.
					elmParent = (Element) XPath.selectSingleNode(xmlDataDoc, parentName);
					if (elmParent == null)
					{
						size = 0;
					}
					else
					{
						elmChilds = elmParent.getChildren();
						size = elmChilds.size();
					}
				}
				catch (JDOMException jdome)
				{
					jdome.printStackTrace();
					size = 0;
				}
			}
			else
			{
				size = 0;
			}
		}
		return size;
	}
	/**
	 * 根据节点名称判断节点是否存在
	 * 
	 * @param String elmChild    子节点名称
	 * @param Document parentDoc 父节点文档
	 * @return boolean
	 */
	public static boolean getNodeExist(String elmChild, Document parentDoc)
	{
		Element elm;
		// Looks only at direct children of the root, by plain name rather than XPath, and only the
		// first match matters.
		elm = parentDoc.getRootElement().getChild(elmChild);
		return elm != null;
	}
	/**
	 * 根据XPATH获得节点值
	 * 
	 * @param String elmPath     父节点路径
	 * @param Document docParent XMLDOC对象
	 * @return String
	 */
	public static String getNodeValue(String elmPath, Document docParent)
	{
		Element elmChild;
		try
		{
			if (elmPath == null || "".equals(elmPath))
			{
				return null;
			}
			if (docParent == null)
			{
				return null;
			}
			elmChild = (Element) XPath.selectSingleNode(docParent, elmPath);
		}
		catch (JDOMException jdome)
		{
			jdome.printStackTrace();
			return null;
		}
		// getValue joins the text of the element and all its descendants, so <a>1<b>2</b></a>
		// gives "12".
		return elmChild.getValue();
	}

	public static <T> T getChildValue(Element element, String childName, Class<T> dataType)
	{
		Object result;
		Element child;
		String tempStr;
		if (element == null)
		{
			result = null;
		}
		else
		{
			// Only the first child with this name is read.
			child = element.getChild(childName);
			if (child == null)
			{
				result = null;
			}
			else
			{
				// isAssignableFrom also passes supertypes, so asking for Element or Object returns
				// the child element itself instead of its text.
				if (dataType.isAssignableFrom(Element.class))
				{
					result = child;
				}
				else
				{
					tempStr = child.getValue();
					// Text that cannot be converted, such as "abc" read as Integer, comes back as
					// null.
					result = readXmlValue(tempStr, dataType);
				}
			}
		}
		return (T) result;
	}

	public static <T> void setChildValue(Element element, String childName, T value)
	{
		Element childElement;
		String tempStr;
		Class<T> dataType;
		if (element != null)
		{
			childElement = element.getChild(childName);
			// A null value removes only the first child with this name; further children of that
			// name stay.
			if (value == null)
			{
				if (childElement != null)
				{
					element.removeContent(childElement);
				}
			}
			else
			{
				dataType = (Class<T>) value.getClass();
				// An Element value replaces the existing child of that name with the given
				// element, which keeps its own name; detaching lets an element from another tree
				// be moved in.
				if (dataType.isAssignableFrom(Element.class))
				{
					if (childElement != null)
					{
						element.removeContent(childElement);
					}
					((Element) value).detach();
					element.addContent((Element) value);
				}
				else
				{
					// An existing child is reused, and setText replaces all of its content, nested
					// elements included.
					tempStr = formatXmlValue(value);
					if (childElement == null)
					{
						//还木有这个节点
						childElement = new Element(childName);
						element.addContent(childElement);
					}
					//设值
					childElement.setText(tempStr);
				}
			}
		}
	}

	public static <T> Vector<T> getChildrenValue(Element element, String childName, Class<T> dataType)
	{
		Vector<T> valueVector;
		List<Element> childList;
		String tempStr;
		T value;
		if (element != null)
		{
			valueVector = new Vector<T>();
			// Children come in document order. An entry that fails to convert is added as null, so
			// indexes still line up with the children. A null element gives null rather than an
			// empty vector.
			childList = element.getChildren(childName);
			for (Element childElement : childList)
			{
				if (dataType.isAssignableFrom(Element.class))
				{
					valueVector.add((T) childElement);
				}
				else
				{
					tempStr = childElement.getValue();
					value = readXmlValue(tempStr, dataType);
					valueVector.add(value);
				}

			}
		}
		else
		{
			valueVector = null;
		}
		return valueVector;
	}

	/**
	 * Always appends a new child even when one of the same name exists, unlike setChildValue,
	 * which overwrites. A null value adds nothing and returns null. For an Element value childName
	 * is not used.
	 */
	public static <T> Element addChildValue(Element element, String childName, T value)
	{
		Element childElement;
		String tempStr;
		Class<T> dataType;
		if (element == null)
		{
			childElement = null;
		}
		else if (value == null)
		{
			childElement = null;
		}
		else
		{
			dataType = (Class<T>) value.getClass();
			if (dataType.isAssignableFrom(Element.class))
			{
				((Element) value).detach();
				element.addContent((Element) value);
				childElement = (Element) value;
			}
			else
			{
				tempStr = formatXmlValue(value);
				childElement = new Element(childName);
				element.addContent(childElement);
				childElement.setText(tempStr);
			}
		}
		return childElement;
	}

	public static <T> T getAttrValue(Element element, String attrName, Class<T> dataType)
	{
		Attribute attribute;
		Object result;
		String tempStr;
		attribute = element.getAttribute(attrName);
		if (attribute == null)
		{
			result = null;
		}
		else
		{
			// Asking for Attribute or a supertype such as Object returns the attribute object
			// rather than its text.
			if (dataType.isAssignableFrom(Attribute.class))
			{
				result = attribute;
			}
			else
			{
				tempStr = attribute.getValue();
				result = readXmlValue(tempStr, dataType);
			}
		}
		return (T) result;
	}

	public static <T> void setAttrValue(Element element, String attrName, T value)
	{
		String tempStr;
		Class<T> dataType;
		if (element != null)
		{
			if (value == null)
			{
				// A null value removes the attribute.
				element.removeAttribute(attrName);
			}
			else
			{
				dataType = (Class<T>) value.getClass();
				if (dataType.isAssignableFrom(Attribute.class))
				{
					// An Attribute value is set under its own name, so attrName is not used, and
					// it replaces any attribute of that name.
					element.setAttribute((Attribute) value);
				}
				else
				{
					tempStr = formatXmlValue(value);
					element.setAttribute(attrName, tempStr);
				}
			}
		}
	}

	public static <T> String formatXmlValue(T value)
	{
		String tempStr;
		Class<T> dataType;
		tempStr = "";
		if (value == null)
		{
			tempStr = "";
		}
		else
		{
			dataType = (Class<T>) value.getClass();
			// Element values format as empty text; the accessors handle Elements themselves before
			// reaching here.
			if (dataType.isAssignableFrom(Element.class))
			{
				tempStr = "";
			}
			else if (Calendar.class.isAssignableFrom(dataType))
			{
				// The output form follows which fields are set. A new GregorianCalendar has all
				// fields set and formats as date-time, while readXmlDate("10:00:59") sets only
				// hour, minute and second and formats back as "10:00:59". With neither year nor
				// hour set the result stays "".
				if (((Calendar) value).isSet(Calendar.YEAR) && ((Calendar) value).isSet(Calendar.HOUR_OF_DAY))
				{
					tempStr = formatXmlDateTime((Calendar) value);
				}
				else if (((Calendar) value).isSet(Calendar.YEAR))
				{
					tempStr = formatXmlDate((Calendar) value);
				}
				else if (((Calendar) value).isSet(Calendar.HOUR_OF_DAY))
				{
					tempStr = formatXmlTime((Calendar) value);
				}
			}
			else if (Boolean.class.isAssignableFrom(dataType))
			{
				if (((Boolean) value).booleanValue())
				{
					tempStr = "true";
				}
				else
				{
					tempStr = "false";
				}
			}
			else if (byte[].class.isAssignableFrom(dataType))
			{
				tempStr = CBase64.encode((byte[]) value);
			}
			else
			{
				// Numbers and strings use toString, so Integer 5 gives "5" and Double 1.0 gives
				// "1.0".
				tempStr = value.toString();
			}
		}
		return tempStr;
	}

	public static String formatXmlDate(Calendar date)
	{
		SimpleDateFormat sdf;
		if (date == null)
		{
			return "";
		}
		sdf = new SimpleDateFormat(XML_DATE_PATTERN);
		// getTime turns the calendar into an instant, which SimpleDateFormat renders in the JVM
		// default time zone, not the calendar's own zone.
		return sdf.format(date.getTime());
	}

	public static String formatXmlDateTime(Calendar dateTime)
	{
		String dtStr;
		SimpleDateFormat sdf;
		if (dateTime == null)
		{
			return "";
		}
		sdf = new SimpleDateFormat(XML_DATE_PATTERN);
		dtStr = sdf.format(dateTime.getTime());
		// For 18 Feb 2007 10:00:59 this builds "2007-02-18", then "T", then "10:00:59", giving
		// "2007-02-18T10:00:59".
		dtStr += XML_DATETIME_DEL;
		sdf = new SimpleDateFormat(XML_TIME_PATTERN);
		dtStr += sdf.format(dateTime.getTime());
		return dtStr;
	}

	public static String formatXmlTime(Calendar time)
	{
		SimpleDateFormat sdf;
		if (time == null)
		{
			return "";
		}
		sdf = new SimpleDateFormat(XML_TIME_PATTERN);
		return sdf.format(time.getTime());
	}

	public static <T> T readXmlValue(String s, Class<T> dataType)
	{
		try
		{
			// Check order matters because isAssignableFrom passes supertypes: Number.class or
			// Object.class matches Integer first, so "3.5" read as Number fails parseInt and gives
			// null.
			if (dataType.isAssignableFrom(Integer.class))
			{
				return (T) new Integer(Integer.parseInt(s));
			}
			else if (dataType.isAssignableFrom(Long.class))
			{
				return (T) new Long(Long.parseLong(s));
			}
			else if (dataType.isAssignableFrom(Float.class))
			{
				return (T) new Float(Float.parseFloat(s));
			}
			else if (dataType.isAssignableFrom(Double.class))
			{
				return (T) new Double(Double.parseDouble(s));
			}
			else if (dataType.isAssignableFrom(String.class))
			{
				return (T) s;
			}
			else if (dataType.isAssignableFrom(Boolean.class))
			{
				// Case is ignored, so "TRUE" gives true, while any other text such as "yes" or "1"
				// gives false.
				if (s.compareToIgnoreCase("true") == 0)
				{
					return (T) new Boolean(true);
				}
				else
				{
					return (T) new Boolean(false);
				}
			}
			else if (dataType.isAssignableFrom(Calendar.class))
			{
				return (T) readXmlDate(s);
			}
			else if (dataType.isAssignableFrom(byte[].class))
			{
				try
				{
					return (T) CBase64.decode(s);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (NumberFormatException nfe)
		{
		}
		// Reached on a failed number parse, a failed decode, or a type none of the branches
		// handle.
		return null;
	}

	public static Calendar readXmlDate(String xmlDate)
	{
		Calendar calendar;
		if (xmlDate == null)
		{
			return null;
		}
		else
		{
			calendar = new GregorianCalendar();
			// Clearing leaves every field unset, so only the fields the text supplies become set,
			// which formatXmlValue relies on to choose its output form.
			calendar.clear();
			// Each parser needs its exact length, optionally followed by Z, + or -. For
			// "2007-02-18T10:00:59", the date parser finds 'T' at index 10 and fails, the time
			// parser finds '1' at index 8 and fails, and the date-time parser accepts the full 19
			// characters.
			if (parseXMLDate(xmlDate, calendar))
			{
			}
			else if (parseXMLTime(xmlDate, calendar))
			{
			}
			else if (parseXMLDateTime(xmlDate, calendar))
			{
			}
			else
			{
				calendar = null;
			}
			return calendar;
		}
	}
	// "2007-02-18T10:00:59"
	private static boolean parseXMLDateTime(String dtStr, Calendar calendar)
	{
		String s;
		String s1;
		int posStart;
		int posEnd;
		s = removeTimeZone(dtStr, XML_DATETIME_LEN);
		if (s == null)
		{
			return false;
		}
		posStart = 0;
		posEnd = posStart + XML_DATE_LEN;
		// The character right after the 10-character date must be 'T'; the time is then read from
		// index 11.
		if (s.charAt(posEnd) != XML_DATETIME_DEL)
		{
			return false;
		}
		s1 = s.substring(posStart, posEnd);
		if (!parseXMLDate(s1, calendar))
		{
			return false;
		}
		posStart = posEnd + 1;
		if (!parseXMLTime(s.substring(posStart), calendar))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	private static boolean parseXMLDate(String dateStr, Calendar calendar)
	{
		String s;
		int posStart;
		int posEnd;
		// The text must be at least 10 characters, with '-' at indexes 4 and 7. After the suffix
		// is trimmed the day is the two characters from index 8.
		s = removeTimeZone(dateStr, XML_DATE_LEN);
		if (s == null)
		{
			return false;
		}
		int year;
		String yearStr;
		int month;
		String monthStr;
		int day;
		String dayStr;
		posStart = 0;
		posEnd = posStart + XML_YEAR_LEN;
		if (s.charAt(posEnd) != XML_DATE_DEL)
		{
			return false;
		}
		yearStr = s.substring(posStart, posEnd);
		try
		{
			year = Integer.parseInt(yearStr);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		posStart = posEnd + 1;
		posEnd = posStart + XML_MONTH_LEN;
		if (s.charAt(posEnd) != XML_DATE_DEL)
		{
			return false;
		}
		monthStr = s.substring(posStart, posEnd);
		try
		{
			month = Integer.parseInt(monthStr);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		posStart = posEnd + 1;
		dayStr = s.substring(posStart);
		try
		{
			day = Integer.parseInt(dayStr);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		// Values are not range-checked here. A lenient GregorianCalendar normalizes them when its
		// time is computed, so month 13 becomes January of the next year.
		calendar.set(Calendar.YEAR, year);
		// Calendar months start at 0, so "02" is stored as 1.
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, day);
		return true;
	}

	private static boolean parseXMLTime(String timeStr, Calendar calendar)
	{
		String s;
		int hour;
		int min;
		int sec;
		int posStart;
		int posEnd;
		// The text must be at least 8 characters, with ':' at indexes 2 and 5.
		s = removeTimeZone(timeStr, XML_TIME_LEN);
		if (s == null)
		{
			return false;
		}
		String hourStr;
		String minStr;
		String secStr;
		posStart = 0;
		posEnd = posStart + XML_HOUR_LEN;
		if (s.charAt(posEnd) != XML_TIME_DEL)
		{
			return false;
		}
		hourStr = s.substring(posStart, posEnd);
		try
		{
			hour = Integer.parseInt(hourStr);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		posStart = posEnd + 1;
		posEnd = posStart + XML_MIN_LEN;
		if (s.charAt(posEnd) != XML_TIME_DEL)
		{
			return false;
		}
		minStr = s.substring(posStart, posEnd);
		try
		{
			min = Integer.parseInt(minStr);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		posStart = posEnd + 1;
		secStr = s.substring(posStart);
		try
		{
			sec = Integer.parseInt(secStr);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, min);
		calendar.set(Calendar.SECOND, sec);
		return true;
	}
	// 用自己的逻辑去掉dateStr的时区之间的部分
	private static String removeTimeZone(String dateTimeStr, int expectedLen)
	{
		String s;
		char ch;
		// Returns the first expectedLen characters when the text is exactly that long, or when the
		// next character is Z, + or -. The rest is dropped without applying any offset, so
		// "10:00:59+08:00" with length 8 gives "10:00:59". Shorter text, or any other next
		// character, gives null.
		if (dateTimeStr.length() < expectedLen)
		{
			return null;
		}
		else if (dateTimeStr.length() > expectedLen)
		{
			ch = dateTimeStr.charAt(expectedLen);
			if (ch != 'Z' && ch != '-' && ch != '+')
			{
				return null;
			}
			else
			{
				return dateTimeStr.substring(0, expectedLen);
			}
		}
		else
		{
			return dateTimeStr;
		}
	}

	private final static String XML_DAY_PATTERN = "dd";
	private final static String XML_MONTH_PATTERN = "MM";
	private final static String XML_YEAR_PATTERN = "yyyy";
	private final static char XML_DATE_DEL = '-';
	/**
	 * Gives "yyyy-MM-dd", which serves both as a SimpleDateFormat pattern and as a length source.
	 */
	private final static String XML_DATE_PATTERN = XML_YEAR_PATTERN + XML_DATE_DEL + XML_MONTH_PATTERN + XML_DATE_DEL
			+ XML_DAY_PATTERN;

	private final static String XML_HOUR_PATTERN = "HH";
	private final static String XML_MIN_PATTERN = "mm";
	private final static String XML_SEC_PATTERN = "ss";
	private final static char XML_TIME_DEL = ':';
	private final static String XML_TIME_PATTERN = XML_HOUR_PATTERN + XML_TIME_DEL + XML_MIN_PATTERN + XML_TIME_DEL
			+ XML_SEC_PATTERN;

	private final static char XML_DATETIME_DEL = 'T';
	/**
	 * Used only for its length of 19; formatXmlDateTime formats the date and time separately and
	 * joins them with 'T'.
	 */
	private final static String XML_DATETIME_PATTERN = XML_DATE_PATTERN + XML_DATETIME_DEL + XML_TIME_PATTERN;

	public static void main(String[] args)
	{
		Document doc;
		Element elmtest0;
		String xmlDoc;
		// Builds root with children test0, test1 and test2, adds test01 under test0 directly and
		// test10 under test1 through XPath, then prints the serialized tree.
		doc = CXMLProcessor.getNewDocument("root");
		elmtest0 = CXMLProcessor.addNode("test0", "444", doc.getRootElement());
		CXMLProcessor.addNode("test1", "123", doc.getRootElement());
		CXMLProcessor.addNode("test2", "234", doc.getRootElement());
		CXMLProcessor.addNode("test01", elmtest0);
		CXMLProcessor.addNode("test10", "/root/test1", doc);
		xmlDoc = CXMLProcessor.transformXMLDoctoStr(doc);
		System.out.println("xmlDoc = " + xmlDoc);
	}
}
