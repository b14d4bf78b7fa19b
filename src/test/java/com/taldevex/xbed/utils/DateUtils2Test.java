/*
 * Checks the night counts of DateUtils2 under the Europe/Berlin zone, whose 2018 clock changes
 * fall on 2018-03-25 and 2018-10-28. The date helpers read the default zone, so each test sets it
 * and the after-method puts the saved zone back.
 */
package com.taldevex.xbed.utils;

import static org.junit.Assert.assertEquals;

import com.taldevex.xbed.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Stay nights count calendar days, whatever the times of day and across a daylight-saving change. */
@RunWith(RobolectricTestRunner.class)
public class DateUtils2Test {

    /**
     * Saved when the instance is created, before the test changes the JVM-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        TestBackend.settle();
    }

    private static Date at(String time) throws Exception {
        // Parses in whatever the default zone is at call time, here Berlin.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
    }

    @Test
    public void stayNights() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        assertEquals(2, DateUtils2.daysBetweenStrings("2018-05-01", "2018-05-03"));
        // 23:00 to 08:00 the next day is only 9 hours but counts as one night.
        assertEquals(1, DateUtils2.daysBetween(at("2018-05-01 23:00"), at("2018-05-02 08:00")));
        assertEquals(0, DateUtils2.daysBetween(at("2018-05-01 08:00"), at("2018-05-01 23:00")));
        assertEquals(2, DateUtils2.daysBetweenStrings("2018-12-31", "2019-01-02"));
        // 23- and 25-hour days of the clock changes
        assertEquals(2, DateUtils2.daysBetweenStrings("2018-03-24", "2018-03-26"));
        // 00:30 on the 27th to 23:30 on the 28th spans the 25-hour day and still counts one
        // calendar day.
        assertEquals(1, DateUtils2.daysBetween(at("2018-10-27 00:30"), at("2018-10-28 23:30")));
        assertEquals(30, DateUtils2.daysBetweenStrings("2018-03-10", "2018-04-09"));
        // A reversed range gives a negative count.
        assertEquals(-1, DateUtils2.daysBetweenStrings("2018-05-02", "2018-05-01"));
        assertEquals(0, DateUtils2.daysBetween(null, at("2018-05-01 08:00")));
        assertEquals("2018-03-01", DateUtils2.getNextDay("2018-02-28"));
        assertEquals("2020-02-29", DateUtils2.getNextDay("2020-02-28"));
        // The day after 2018-03-25, the 23-hour day, is still 2018-03-26.
        assertEquals("2018-03-26", DateUtils2.formatDate(DateUtils2.getTomorrow(DateUtils2.parseDate("2018-03-25"))));
    }
}
