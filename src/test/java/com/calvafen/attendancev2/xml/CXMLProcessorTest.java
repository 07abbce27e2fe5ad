/*
 * Checks the sample XML that CXMLProcessor.main prints, and how readXmlDate and formatXmlValue
 * handle the dateTime, date and time forms.
 */
package com.calvafen.attendancev2.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The sample document of main, and the XML date forms that the server messages rest on. */
public class CXMLProcessorTest {

    @Test
    public void mainPrintsItsSampleDocument() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so a failure cannot leave
        // later tests printing into it.
        System.setOut(new PrintStream(printed, true));
        try {
            CXMLProcessor.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("xmlDoc = <root><test0>444<test01 /></test0><test1>123<test10 /></test1><test2>234</test2></root>",
                printed.toString().trim());
    }

    @Test
    public void datesAreReadAndWrittenInTheFormTheyCameIn() {
        Calendar dateTime = CXMLProcessor.readXmlDate("2015-02-17T08:05:09+08:00");
        // The expected instant is 08:05:09 of that day in the default time zone, and formatting
        // writes no offset back.
        assertEquals(new GregorianCalendar(2015, Calendar.FEBRUARY, 17, 8, 5, 9).getTime(), dateTime.getTime());
        assertEquals("2015-02-17T08:05:09", CXMLProcessor.formatXmlValue(dateTime));
        assertEquals("2015-02-17", CXMLProcessor.formatXmlValue(CXMLProcessor.readXmlDate("2015-02-17")));
        assertEquals("23:59:00", CXMLProcessor.formatXmlValue(CXMLProcessor.readXmlDate("23:59:00Z")));
        // A space instead of T, or a day-first date with slashes, is not read and gives null.
        assertNull(CXMLProcessor.readXmlDate("2015-02-17 08:05:09"));
        assertNull(CXMLProcessor.readXmlDate("17/02/2015"));
    }
}
