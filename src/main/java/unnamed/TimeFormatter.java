/*
 * Formats a long either as a calendar date or as a duration. The date formatter is built lazily
 * through SynchronizedLazy on first use.
 */
package unnamed;

import java.util.Arrays;
import java.util.TimeZone;

public final class TimeFormatter {

    public final SynchronizedLazy dateFormat;

    public TimeFormatter() {
        // The pattern "dd : MM : yyyy HH : mm" uses the default locale captured when the formatter
        // is first created.
        NoArgAction initializer = () -> new java.text.SimpleDateFormat("dd : MM : yyyy HH : mm", java.util.Locale.getDefault());

        this.dateFormat = new SynchronizedLazy(initializer);
    }

    public final String formatTime(long time, String pattern, boolean useSimpleDate) {
        long days, hours, minutes;
        long seconds;
        long totalSeconds;
        long daySec, hourSec;
        String formatted;

        // pattern must be non-null, otherwise getClass throws NullPointerException.
        pattern.getClass();

        // Here time is read as epoch milliseconds in the default time zone. Any failure while
        // formatting is caught and turned into an empty string.
        if (useSimpleDate) {
            Object utilResult;

            try {
                java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getDefault());
                calendar.setTimeInMillis(time);
                java.util.Date date = calendar.getTime();
                String result = ((java.text.SimpleDateFormat) this.dateFormat.getValue()).format(date);
                utilResult = result;
            } catch (Throwable throwable) {
                utilResult = new FailureResult(throwable);
            }

            formatted = (String) (utilResult instanceof FailureResult ? null : utilResult);
            if (formatted == null) {
                formatted = "";
            }

            return formatted;
        }

        // Here time is read as a duration in milliseconds, and sub-second remainders are dropped.
        // For example, 90061000 ms is 90061 s, which splits into 1 day, 3661 s, then 1 hour, 61 s,
        // then 1 minute, 1 s.
        totalSeconds = time / 1000L;
        days = totalSeconds / 86400L;

        daySec = totalSeconds - (days * 86400L);

        hours = daySec / 3600L;

        hourSec = daySec - (hours * 3600L);

        minutes = hourSec / 60L;
        seconds = hourSec % 60L;

        // Leading fields that are zero are omitted, and seconds are always shown. The 90061000 ms
        // example gives "01 : 01 : 01 : 01", 65000 ms gives "01 : 05", and 500 ms gives "00".
        if (days > 0L) {
            Object[] args = new Object[]{days, hours, minutes, seconds};

            return String.format("%02d : %02d : %02d : %02d", Arrays.copyOf(args, 4));
        }

        if (hours > 0L) {
            Object[] args = new Object[]{hours, minutes, seconds};

            return String.format("%02d : %02d : %02d", Arrays.copyOf(args, 3));
        }

        if (minutes > 0L) {
            Object[] args = new Object[]{minutes, seconds};

            return String.format("%02d : %02d", Arrays.copyOf(args, 2));
        }

        Object[] args = new Object[]{seconds};

        return String.format("%02d", Arrays.copyOf(args, 1));
    }
}
