/*
 * Event holding one long timestamp, set once at construction and read through getTimestamp.
 */
package com.misavel.prevention;

public final class TimestampEvent2 extends Event {
   public final long timestamp;

   public TimestampEvent2(long timestamp) {
      this.timestamp = timestamp;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }
}
