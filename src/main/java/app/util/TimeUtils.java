package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String toRelativeTime(long j) {
        try {
            return toRelativeTime(new Date(j));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * All conversions truncate toward zero. A month counts as 30 days and a year as 365 days.
     */
    public static long toDays(long j) {
        return toHours(j) / 24;
    }

    public static long toHours(long j) {
        return toMinutes(j) / 60;
    }

    public static long toMinutes(long j) {
        return toSeconds(j) / 60;
    }

    public static long toMonths(long j) {
        return toDays(j) / 30;
    }

    public static long toSeconds(long j) {
        return j / 1000;
    }

    public static long toYears(long j) {
        return toDays(j) / 365;
    }

    /**
     * Bands: under 60 s, seconds; under 45 min, minutes; under 24 h, hours; under 48 h, "昨天";
     * under 30 days, days; under 336 days, months; otherwise years. Each count is floored at 1, so
     * 50 minutes reads "1小时前" and a future date reads "1秒前".
     */
    public static String toRelativeTime(Date date) {
        long time = new Date().getTime() - date.getTime();
        if (time < 60000) {
            long seconds = toSeconds(time);
            Long valueOf = Long.valueOf(seconds);
            if (seconds <= 0) {
                valueOf = 1L;
            }
            return valueOf + "秒前";
        } else if (time < 2700000) {
            long minutes = toMinutes(time);
            Long valueOf2 = Long.valueOf(minutes);
            if (minutes <= 0) {
                valueOf2 = 1L;
            }
            return valueOf2 + "分钟前";
        } else if (time < 86400000) {
            long hours = toHours(time);
            Long valueOf3 = Long.valueOf(hours);
            if (hours <= 0) {
                valueOf3 = 1L;
            }
            return valueOf3 + "小时前";
        } else if (time < 172800000) {
            return "昨天";
        } else {
            if (time < 2592000000L) {
                long days = toDays(time);
                Long valueOf4 = Long.valueOf(days);
                if (days <= 0) {
                    valueOf4 = 1L;
                }
                return valueOf4 + "天前";
            } else if (time < 29030400000L) {
                long months = toMonths(time);
                Long valueOf5 = Long.valueOf(months);
                if (months <= 0) {
                    valueOf5 = 1L;
                }
                return valueOf5 + "月前";
            } else {
                long years = toYears(time);
                Long valueOf6 = Long.valueOf(years);
                if (years <= 0) {
                    valueOf6 = 1L;
                }
                return valueOf6 + "年前";
            }
        }
    }


    /**
     * A new formatter on each call, in the default locale and time zone, so no formatter state is
     * shared between threads.
     */
    public static String formatCurrentTime(String str) {
        return new SimpleDateFormat(str).format(new Date());
    }


    /**
     * Unparseable input returns 0, the epoch, so compareTimes orders it before any real time.
     */
    public static long parseToMillis(String str, String str2) {
        long j = 0;
        try {
            return new SimpleDateFormat(str2).parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return j;
        }
    }


    public static String formatMillis(long j, String str) {
        return new SimpleDateFormat(str).format(Long.valueOf(j));
    }


    public static String addMinutesToTime(String str, int i) {
        // The minute offset is int arithmetic, which overflows past about 35,791 minutes.
        return formatMillis(parseToMillis(str, "yyyy-MM-dd HH:mm") + i * 60 * 1000, "yyyy-MM-dd HH:mm");
    }


    public static int compareTimes(String str, String str2, String str3) {
        long parseToMillis = parseToMillis(str, str3);
        long parseToMillis2 = parseToMillis(str2, str3);
        if (parseToMillis < parseToMillis2) {
            return -1;
        }
        return parseToMillis > parseToMillis2 ? 1 : 0;
    }


    /**
     * i must be positive, or 1440 / i divides by zero. Returns the first slot after midnight that
     * is strictly later than the current minute. For example, with i = 15, 10:07 gives "10:15" and
     * 10:15 gives "10:30". When no slot is left today, or i > 1440, returns the current time.
     */
    public static String nextSlotTime(int i) {
        for (int i2 = 0; i2 < 1440 / i; i2++) {
            String addMinutesToTime = addMinutesToTime(formatCurrentTime("yyyy-MM-dd") + " 00:00", i2 * i);
            if (compareTimes(addMinutesToTime, formatCurrentTime("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") > 0) {
                return formatMillis(parseToMillis(addMinutesToTime, "yyyy-MM-dd HH:mm"), "HH:mm");
            }
        }
        return formatCurrentTime("HH:mm");
    }
}
