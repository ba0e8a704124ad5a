/*
 * Singleton holding the fixed date patterns, all delegated to DateTimeUtils. As a result, output
 * is always in UTC, non-positive times give an empty string, and unparseable input gives null.
 */
package com.misavel.prevention;

public final class DateFormats {
   public static final DateFormats INSTANCE = new DateFormats();

   public final Long parseHttpDate(String dateString) {
      // Parses HTTP-style date headers to epoch milliseconds. The zone name in the text decides
      // the offset, and the default UTC zone applies only if none is parsed.
      return DateTimeUtils.parseDate(dateString, "EEE, dd MMM yyyy HH:mm:ss zzz");
   }

   public final String formatIso8601(long time) {
      // Because the formatter is fixed to UTC, the XXX offset always prints as "Z" here.
      return DateTimeUtils.formatDate(time, "yyyy-MM-dd'T'HH:mm:ssXXX");
   }

   public final String formatTimestamp(long time) {
      return DateTimeUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss.SSS");
   }

   public final String formatFileStamp(long time) {
      // Z prints a numeric offset, which is always +0000 since formatting happens in UTC.
      return DateTimeUtils.formatDate(time, "yyyy-MM-dd_HH:mm:ss.SSS_Z");
   }

   public final String formatWithZone(long time) {
      return DateTimeUtils.formatDate(time, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
   }
}
