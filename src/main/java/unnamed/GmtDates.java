package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

import ru.renritec.mutliplatform.core.networkclient.api.NetworkGMTDate;

public abstract class GmtDates {

    /**
     * Fixed GMT zone so the fields never depend on the device's default time zone.
     */
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Timestamp is in epoch milliseconds; 0 gives 1970-01-01 00:00:00, a Thursday, day of year 1.
     */
    public static final NetworkGMTDate toGmtDate(long timestamp) {
        // A new Calendar per call, so no Calendar state is shared between callers.
        Calendar calendar = Calendar.getInstance(GMT_ZONE);
        calendar.setTimeInMillis(timestamp);

        Object companion = NetworkGMTDate.Companion;
        // Weekday and month are matched one by one; a day not Monday to Saturday becomes Sunday.
        // Calendar.MONTH is zero-based, and any month not February to December becomes January.
        // DAY_OF_YEAR starts at 1.
        NetworkGMTDate dateTime = new NetworkGMTDate(
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? Weekday.Monday :
                        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY ? Weekday.Tuesday :
                                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY ? Weekday.Wednesday :
                                        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY ? Weekday.Thursday :
                                                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? Weekday.Friday :
                                                        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? Weekday.Saturday : Weekday.Sunday,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.DAY_OF_YEAR),
                calendar.get(Calendar.MONTH) == Calendar.FEBRUARY ? MonthOfYear.February :
                        calendar.get(Calendar.MONTH) == Calendar.MARCH ? MonthOfYear.March :
                                calendar.get(Calendar.MONTH) == Calendar.APRIL ? MonthOfYear.April :
                                        calendar.get(Calendar.MONTH) == Calendar.MAY ? MonthOfYear.May :
                                                calendar.get(Calendar.MONTH) == Calendar.JUNE ? MonthOfYear.June :
                                                        calendar.get(Calendar.MONTH) == Calendar.JULY ? MonthOfYear.July :
                                                                calendar.get(Calendar.MONTH) == Calendar.AUGUST ? MonthOfYear.August :
                                                                        calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER ? MonthOfYear.September :
                                                                                calendar.get(Calendar.MONTH) == Calendar.OCTOBER ? MonthOfYear.October :
                                                                                        calendar.get(Calendar.MONTH) == Calendar.NOVEMBER ? MonthOfYear.November :
                                                                                                calendar.get(Calendar.MONTH) == Calendar.DECEMBER ? MonthOfYear.December : MonthOfYear.January,
                calendar.get(Calendar.YEAR),
                timestamp);

        return dateTime;
    }

}
