/*
 * Formats a Calendar month and year as "MonthName year" and parses that text back into a Calendar
 * set to the first of the month, using one month-name table for both directions. The click
 * listener reads a button's text through the parser and opens a DatePickerDialogFragment seeded
 * with the result, shown with the target fragment's fragment manager under the given tag. Null or
 * blank text yields a Calendar for the current moment.
 */
package com.zennoza.resumebuilderpro.util;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.zennoza.resumebuilderpro.fragment.DatePickerDialogFragment;

import java.util.Calendar;

public class DateUtil {
    /**
     * Keys are Calendar's zero-based month constants, so callers pass months 0 to 11; any other
     * key has no name and get returns null.
     */
    private static final SparseArray<String> MONTH_NUMBER_NAME = new SparseArray<String>() {{
        put(Calendar.JANUARY, "January");
        put(Calendar.FEBRUARY, "February");
        put(Calendar.MARCH, "March");
        put(Calendar.APRIL, "April");
        put(Calendar.MAY, "May");
        put(Calendar.JUNE, "June");
        put(Calendar.JULY, "July");
        put(Calendar.AUGUST, "August");
        put(Calendar.SEPTEMBER, "September");
        put(Calendar.OCTOBER, "October");
        put(Calendar.NOVEMBER, "November");
        put(Calendar.DECEMBER, "December");
    }};

    /**
     * Month name, one space, then the year: Calendar.MARCH with 2015 gives "March 2015", the shape
     * parseCalendarFromYearMonth splits on.
     */
    public static String makeYearMonthString(int year, int month) {
        return String.format("%s %s",
                MONTH_NUMBER_NAME.get(month),
                year);
    }

    public static Calendar parseCalendarFromYearMonth(final CharSequence str) {
        Calendar c;
        if (str != null && !"".equals(str.toString().trim())) {
            c = Calendar.getInstance();
            try {
                // Index 0 must be the full month name and index 1 the year; a missing second part
                // or a non-numeric year throws, is logged, and leaves c at the current time
                // because no field was set yet.
                String[] yearMonthArray = str.toString().split(" ");
                int month = parseMonth(yearMonthArray[0]);
                int year = Integer.valueOf(yearMonthArray[1]);
                c.set(Calendar.MONTH, month);
                // Pinning the day to 1 keeps today's day of month out of the result, so a current
                // day of 31 cannot roll a 30-day month forward.
                c.set(Calendar.DATE, 1);
                c.set(Calendar.YEAR, year);
            } catch (Exception e) {
                Log.e("DateUtil", "Error with calendar", e);
            }
        } else {
            c = Calendar.getInstance();
        }
        return c;
    }

    /**
     * Matching is exact and case-sensitive on full English names; with no match the method returns
     * -1.
     */
    private static int parseMonth(String month) {
        // SparseArray.indexOfValue compares by identity, so match the names by value instead
        for (int i = 0; i < MONTH_NUMBER_NAME.size(); i++) {
            if (month.equals(MONTH_NUMBER_NAME.valueAt(i))) {
                return MONTH_NUMBER_NAME.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * The callback type and target fragment go unchanged to DatePickerDialogFragment.instantiate.
     */
    public static class DateButtonClickListener implements View.OnClickListener {
        private final DatePickerDialogFragment.DateCallbackType dateCallbackType;
        private final Fragment targetFragment;
        private final String tag;

        public DateButtonClickListener(DatePickerDialogFragment.DateCallbackType dateCallbackType,
                                       Fragment targetFragment,
                                       String tag) {
            this.dateCallbackType = dateCallbackType;
            this.targetFragment = targetFragment;
            this.tag = tag;
        }

        @Override
        public void onClick(View view) {
            // Registering this listener on a view that is not a Button makes the cast throw when
            // clicked.
            final Button btn = (Button) view;

            final Calendar existingCal = parseCalendarFromYearMonth(btn.getText());

            DatePickerDialogFragment.instantiate(
                    dateCallbackType, existingCal, targetFragment)
                    .show(targetFragment.getFragmentManager(), tag);
        }
    }
}
