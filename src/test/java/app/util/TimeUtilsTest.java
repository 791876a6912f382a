/*
 * Checks TimeUtils.toRelativeTime's bands, from seconds to years, and the truncating day, month
 * and year conversions. ago turns a span into a timestamp that far before the current time, so
 * each case reads like an age.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String ago(long millis) {
        return TimeUtils.toRelativeTime(System.currentTimeMillis() - millis);
    }

    @Test
    public void eachBandReadsItsOwnUnit() {
        assertEquals("30秒前", ago(30_500));
        assertEquals("10分钟前", ago(10 * MINUTE + 500));
        assertEquals("3小时前", ago(3 * HOUR + 500));
        // 30 hours reads as 昨天 rather than as a count of hours or days.
        assertEquals("昨天", ago(30 * HOUR));
        assertEquals("5天前", ago(5 * DAY + 500));
        assertEquals("2月前", ago(65 * DAY));
        assertEquals("2年前", ago(800 * DAY));
    }

    @Test
    public void countsAreFlooredAtOne() {
        // A time an hour in the future still reads 1秒前, because counts below one are raised to
        // one.
        assertEquals("1秒前", TimeUtils.toRelativeTime(System.currentTimeMillis() + HOUR));
        // 50 minutes and 340 days fall in the hour and year bands yet truncate to 0 units, so the
        // floor makes them read as 1.
        assertEquals("1小时前", ago(50 * MINUTE));
        assertEquals("1年前", ago(340 * DAY));
    }

    @Test
    public void conversionsTruncate() {
        // Each conversion drops the remainder: 25 hours gives 1 day, 59 days gives 1 month and 364
        // days gives 0 years.
        assertEquals(1, TimeUtils.toDays(DAY + HOUR));
        assertEquals(1, TimeUtils.toMonths(59 * DAY));
        assertEquals(0, TimeUtils.toYears(364 * DAY));
    }
}
