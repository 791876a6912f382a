/*
 * Formats, parses and compares date-time strings with SimpleDateFormat in the default locale and
 * time zone, and turns elapsed milliseconds into coarse Chinese "time ago" labels. The unit
 * converters chain truncating divisions: seconds, minutes, hours, days, then 30-day months and
 * 365-day years. toRelativeTime(Date) picks one unit by threshold. nextSlotTime is built on
 * formatCurrentTime, addMinutesToTime, compareTimes and parseToMillis, all of which treat an
 * unparseable string as 0 ms.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String toRelativeTime(long millis) {
        try {
            return toRelativeTime(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long toDays(long millis) {
        return toHours(millis) / 24;
    }

    public static long toHours(long millis) {
        return toMinutes(millis) / 60;
    }

    public static long toMinutes(long millis) {
        return toSeconds(millis) / 60;
    }

    public static long toMonths(long millis) {
        return toDays(millis) / 30;
    }

    public static long toSeconds(long millis) {
        return millis / 1000;
    }

    public static long toYears(long millis) {
        return toDays(millis) / 365;
    }

    public static String toRelativeTime(Date date) {
        // A future date gives a negative difference, which lands in the first branch and is
        // clamped to one second.
        long time = new Date().getTime() - date.getTime();
        if (time < 60000) {
            long seconds = toSeconds(time);
            if (seconds <= 0) {
                seconds = 1;
            }
            return seconds + "秒前";
        } else if (time < 2700000) {
            long minutes = toMinutes(time);
            if (minutes <= 0) {
                minutes = 1;
            }
            return minutes + "分钟前";
        } else if (time < 86400000) {
            long hours = toHours(time);
            if (hours <= 0) {
                hours = 1;
            }
            return hours + "小时前";
        } else if (time < 172800000) {
            return "昨天";
        } else {
            if (time < 2592000000L) {
                long days = toDays(time);
                if (days <= 0) {
                    days = 1;
                }
                return days + "天前";
            } else if (time < 29030400000L) {
                long months = toMonths(time);
                if (months <= 0) {
                    months = 1;
                }
                return months + "月前";
            } else {
                long years = toYears(time);
                if (years <= 0) {
                    years = 1;
                }
                return years + "年前";
            }
        }
    }


    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }


    public static long parseToMillis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning 0 makes a bad string look like the epoch to callers such as compareTimes
            // and addMinutesToTime.
            return 0;
        }
    }


    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(millis);
    }


    public static String addMinutesToTime(String time, int minutes) {
        // The input must match yyyy-MM-dd HH:mm, and the result uses the same pattern. For
        // example, 23:50 plus 20 minutes gives 00:10 on the following day.
        return formatMillis(parseToMillis(time, "yyyy-MM-dd HH:mm") + minutes * 60 * 1000, "yyyy-MM-dd HH:mm");
    }


    public static int compareTimes(String first, String second, String pattern) {
        long firstMillis = parseToMillis(first, pattern);
        long secondMillis = parseToMillis(second, pattern);
        if (firstMillis < secondMillis) {
            return -1;
        }
        return firstMillis > secondMillis ? 1 : 0;
    }


    /**
     * interval must be positive, or 1440 / interval divides by zero. Returns the first slot after
     * midnight that is strictly later than the current minute. For example, with interval = 15, 10:07
     * gives "10:15" and 10:15 gives "10:30". When no slot is left today, or interval > 1440, returns
     * the current time.
     */
    public static String nextSlotTime(int interval) {
        // Integer division sets the slot count. For example, interval 7 gives 205 slots, the last
        // at minute 1428, which is 23:48.
        for (int slot = 0; slot < 1440 / interval; slot++) {
            String slotTime = addMinutesToTime(formatCurrentTime("yyyy-MM-dd") + " 00:00", slot * interval);
            if (compareTimes(slotTime, formatCurrentTime("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") > 0) {
                // The slot string is parsed back and reformatted to keep only the hour and minute.
                return formatMillis(parseToMillis(slotTime, "yyyy-MM-dd HH:mm"), "HH:mm");
            }
        }
        return formatCurrentTime("HH:mm");
    }
}
