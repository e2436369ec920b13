/*
 * Checks DateUtil's month text in both directions: formatting gives the full month name and the
 * year, parsing such text gives the first day of that month, and blank, null or unreadable text
 * still parses to a calendar in the current year instead of failing.
 */
package com.zennoza.resumebuilderpro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void monthTextIsWrittenAndReadBack() {
        assertEquals("January 2015", DateUtil.makeYearMonthString(2015, Calendar.JANUARY));
        assertEquals("December 1999", DateUtil.makeYearMonthString(1999, Calendar.DECEMBER));

        Calendar parsed = DateUtil.parseCalendarFromYearMonth("March 2015");
        assertEquals(2015, parsed.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, parsed.get(Calendar.MONTH));
        assertEquals(1, parsed.get(Calendar.DATE));
    }

    @Test
    public void blankOrUnreadableTextGivesACalendarAnyway() {
        // The year is read at run time because the fallback calendar carries the current year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(thisYear, DateUtil.parseCalendarFromYearMonth(" ").get(Calendar.YEAR));
        assertEquals(thisYear, DateUtil.parseCalendarFromYearMonth(null).get(Calendar.YEAR));
        assertEquals(thisYear, DateUtil.parseCalendarFromYearMonth("Present").get(Calendar.YEAR));
    }
}
