/*
 * Static helpers around the clock and SimpleDateFormat. Formatting and parsing each build a fresh
 * US-locale formatter fixed to UTC on every call, and swallow any error into a fallback value
 * instead of throwing.
 */
package com.misavel.prevention;

import android.os.SystemClock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class DateTimeUtils {
   // Formats in UTC; returns "" for non-positive times or on failure
   public static final String formatDate(long time, String pattern) {
      String fallback = "";
      Object result;
      if (time > 0L) {
         try {
            // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
            // Locale.US keeps month and day names stable regardless of the device language.
            DateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = format.format(new Date(time));
         } catch (Throwable e) {
            result = ResultKt.createFailure(e);
         }
      } else {
         result = "";
      }

      // An invalid pattern throws from the SimpleDateFormat constructor and is caught above, so it
      // also ends up as the empty fallback.
      String formatted = (String)(result instanceof Result.Failure ? null : result);
      return formatted != null ? formatted : fallback;
   }

   public static final long elapsedRealtime() {
      // Milliseconds since boot, including deep sleep. This is not wall-clock time, so it is not a
      // valid input for formatDate.
      return SystemClock.elapsedRealtime();
   }

   // Parses as UTC; returns null on failure
   public static final Long parseDate(String text, String pattern) {
      Object fallback = null;
      Object result;
      try {
         DateFormat format = new SimpleDateFormat(pattern, Locale.US);
         format.setTimeZone(TimeZone.getTimeZone("UTC"));
         // DateFormat.parse(String) may stop before the end of the text, so trailing characters
         // after a valid date are ignored rather than rejected.
         Date date = format.parse(text);
         if (date != null) {
            result = date.getTime();
         } else {
            result = null;
         }
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      return (Long)(!(result instanceof Result.Failure) ? result : fallback);
   }

   public static final long currentTimeMillis() {
      // Wall-clock milliseconds since the epoch, the unit formatDate and parseDate work in.
      return System.currentTimeMillis();
   }
}
