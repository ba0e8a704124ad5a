/*
 * Declares encoding for a string and for bytes with three boolean options. The default-argument
 * helper maps mask bits 2, 4 and 8 to first, second and third, and each set bit forces that option
 * to true.
 */
package com.misavel.prevention;

import unnamed.tdb;

public interface Encoder2 {
   String encodeString(String value, boolean first, boolean second, boolean third);

   byte[] encodeBytes(byte[] value, boolean first, boolean second, boolean third);

   abstract class DefaultImpls {
      public static String encodeString$default(Encoder2 encoder, String value, boolean first, boolean second, boolean third, int mask, Object marker) {
         if (marker == null) {
            // Example: mask 6 sets bits 2 and 4, so first and second become true and third keeps
            // the caller's value. A non-null marker returns null without encoding.
            return encoder.encodeString(value, (mask & 2) != 0 ? true : first, (mask & 4) != 0 ? true : second, (mask & 8) != 0 ? true : third);
         }
         tdb.v("Super calls with default arguments not supported in this target, function: encode");
         return null;
      }
   }
}
