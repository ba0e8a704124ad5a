/*
 * Wraps a millisecond count as a value. Equality and hashing use only that count, and it prints
 * with an ms suffix, so 250 prints as 250ms.
 */
package unnamed;

public final class DurationMs {
   public final long millis;

   public DurationMs(long millis) {
      this.millis = millis;
   }

   public static String format(long millis) {
      return millis + "ms";
   }

   /**
    * Equal only to another DurationMs holding the same millis; null and any other type give false.
    */
   @Override
   public final boolean equals(Object other) {
      boolean isDuration = other instanceof DurationMs;
      boolean equal = false;
      if(isDuration) {
         long otherMillis = ((DurationMs)other).millis;
         equal = false;
         if(this.millis == otherMillis) {
            equal = true;
         }

         return equal;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.millis);
   }

   @Override
   public final String toString() {
      return format(this.millis);
   }
}
