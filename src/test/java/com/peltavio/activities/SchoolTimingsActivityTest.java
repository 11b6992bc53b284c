/*
 * Checks the school calendar screen. Tapping a day should show that day's event and reason,
 * holidays should get a decoration dot, and the calendar should span one school year. CalendarDay
 * months are zero-based here, so (2019, 7, 15) is 15 August, and (2020, 2, 31) is 31 March 2020,
 * the last day of the range.
 */
package com.peltavio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.peltavio.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SchoolTimingsActivityTest {

    private SchoolTimingsActivity activity;

    @Before
    public void start() {
        // Today lies outside the school year that the calendar shows.
        activity = Robolectric.setupActivity(SchoolTimingsActivity.class);
    }

    /** Taps a day the way the calendar's own day views report a tap. */
    private void tap(int year, int month, int day) throws Exception {
        // onDateClicked is private, so setAccessible must be called before invoke can reach it.
        Method clicked = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        clicked.setAccessible(true);
        clicked.invoke(activity.mcv, CalendarDay.from(year, month, day), true);
    }

    private void assertShown(String event, String reason) {
        assertEquals(event, ((TextView) activity.findViewById(R.id.tvSchoolCalendarEvent)).getText().toString());
        assertEquals(reason, ((TextView) activity.findViewById(R.id.tvSchoolCalendarEventReason)).getText().toString());
    }

    @Test
    public void aHolidayShowsItsEventAndReason() throws Exception {
        tap(2019, 7, 15);
        assertShown("Independence Day", "National holiday");
    }

    @Test
    public void eventsWithoutReasonAndEmptyDates() throws Exception {
        // Both fields are expected empty before any tap, and again after a tap on a day that has
        // no entry.
        assertShown("", "");
        tap(2020, 1, 14);
        // An event that has no reason shows the event and leaves the reason field blank.
        assertShown("Annual sports", "");
        tap(2019, 10, 15);
        assertShown("", "");
    }

    @Test
    public void holidaysOfBothSchoolYearsGetADot() {
        assertEquals(CalendarDay.from(2019, 3, 1), activity.mcv.getMinimumDate());
        assertEquals(CalendarDay.from(2020, 2, 31), activity.mcv.getMaximumDate());
        assertTrue(activity.shouldDecorate(CalendarDay.from(2019, 3, 14)));
        assertTrue(activity.shouldDecorate(CalendarDay.from(2019, 11, 25)));
        assertTrue(activity.shouldDecorate(CalendarDay.from(2020, 0, 26)));
        assertTrue(activity.shouldDecorate(CalendarDay.from(2020, 2, 10)));
        // The two ends of the range get no dot. Neither does 14 February 2020, which has an event
        // but is not a holiday.
        assertFalse(activity.shouldDecorate(CalendarDay.from(2019, 3, 1)));
        assertFalse(activity.shouldDecorate(CalendarDay.from(2019, 11, 31)));
        assertFalse(activity.shouldDecorate(CalendarDay.from(2020, 1, 14)));
    }

    @Test
    public void theSheetIsReadOnADeviceInAnotherLanguage() throws Exception {
        Locale english = Locale.getDefault();
        // The default locale is JVM-wide, so the finally block restores it; otherwise the French
        // locale would leak into later tests.
        Locale.setDefault(Locale.FRENCH);
        try {
            // The activity is started again so that it reads its data under the French locale.
            activity = Robolectric.setupActivity(SchoolTimingsActivity.class);
            tap(2019, 7, 15);
            assertShown("Independence Day", "National holiday");
            assertTrue(activity.shouldDecorate(CalendarDay.from(2020, 0, 26)));
        } finally {
            Locale.setDefault(english);
        }
    }
}
