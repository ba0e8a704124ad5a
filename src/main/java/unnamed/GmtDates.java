/*
 * Converts an epoch-millisecond timestamp into a NetworkGMTDate. It reads every field from a
 * Calendar fixed to the GMT zone and maps Calendar's day-of-week and month constants onto the
 * NetworkWeekDay and NetworkMonth enums. A new Calendar is made on each call, so the only shared
 * state is the immutable-by-use zone constant.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

import ru.renritec.mutliplatform.core.networkclient.api.NetworkGMTDate;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkMonth;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkWeekDay;

public abstract class GmtDates {

    /**
     * GMT has a zero offset, so the hour, day and month fields are UTC values whatever the
     * device's local zone is.
     */
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Works for any long, including negative values before 1970. For example, timestamp 0 gives
     * second 0, minute 0, hour 0, THURSDAY, day of month 1, day of year 1, JANUARY, year 1970, and
     * the timestamp 0 itself.
     */
    public static final NetworkGMTDate toGmtDate(long timestamp) {
        // A fresh instance is needed each call because Calendar is mutable and is not safe to
        // share between threads.
        Calendar calendar = Calendar.getInstance(GMT_ZONE);
        calendar.setTimeInMillis(timestamp);

        Object companion = NetworkGMTDate.Companion;
        // The arguments are seconds, minutes, 24-hour hour, weekday, day of month, day of year,
        // month, year, then the untouched timestamp. Sunday is the fallback of the weekday chain
        // and JANUARY the fallback of the month chain. That works because Calendar.MONTH is
        // zero-based and JANUARY is the only month not tested.
        NetworkGMTDate dateTime = new NetworkGMTDate(
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? NetworkWeekDay.MONDAY :
                        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY ? NetworkWeekDay.TUESDAY :
                                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY ? NetworkWeekDay.WEDNESDAY :
                                        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY ? NetworkWeekDay.THURSDAY :
                                                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? NetworkWeekDay.FRIDAY :
                                                        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? NetworkWeekDay.SATURDAY : NetworkWeekDay.SUNDAY,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.DAY_OF_YEAR),
                calendar.get(Calendar.MONTH) == Calendar.FEBRUARY ? NetworkMonth.FEBRUARY :
                        calendar.get(Calendar.MONTH) == Calendar.MARCH ? NetworkMonth.MARCH :
                                calendar.get(Calendar.MONTH) == Calendar.APRIL ? NetworkMonth.APRIL :
                                        calendar.get(Calendar.MONTH) == Calendar.MAY ? NetworkMonth.MAY :
                                                calendar.get(Calendar.MONTH) == Calendar.JUNE ? NetworkMonth.JUNE :
                                                        calendar.get(Calendar.MONTH) == Calendar.JULY ? NetworkMonth.JULY :
                                                                calendar.get(Calendar.MONTH) == Calendar.AUGUST ? NetworkMonth.AUGUST :
                                                                        calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER ? NetworkMonth.SEPTEMBER :
                                                                                calendar.get(Calendar.MONTH) == Calendar.OCTOBER ? NetworkMonth.OCTOBER :
                                                                                        calendar.get(Calendar.MONTH) == Calendar.NOVEMBER ? NetworkMonth.NOVEMBER :
                                                                                                calendar.get(Calendar.MONTH) == Calendar.DECEMBER ? NetworkMonth.DECEMBER : NetworkMonth.JANUARY,
                calendar.get(Calendar.YEAR),
                timestamp);

        return dateTime;
    }

}
