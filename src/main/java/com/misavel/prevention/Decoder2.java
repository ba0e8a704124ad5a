/*
 * Declares decoding for a string and for a byte array, each taking one boolean option.
 * DefaultImpls supplies the default-argument helpers, where bit 2 of the mask means the caller
 * omitted the flag.
 */
package com.misavel.prevention;

import unnamed.tdb;

public interface Decoder2 {
   String decodeString(String value, boolean flag);

   byte[] decodeBytes(byte[] value, boolean flag);

   abstract class DefaultImpls {
      public static byte[] decodeBytes$default(Decoder2 decoder, byte[] value, boolean flag, int mask, Object marker) {
         if (marker == null) {
            // With mask 2 the flag becomes true whatever was passed, while mask 0 keeps the
            // caller's value.
            return decoder.decodeBytes(value, (mask & 2) != 0 ? true : flag);
         }
         // A non-null marker is rejected: the helper returns null without decoding anything.
         tdb.v("Super calls with default arguments not supported in this target, function: decode");
         return null;
      }

      public static String decodeString$default(Decoder2 decoder, String value, boolean flag, int mask, Object marker) {
         if (marker == null) {
            return decoder.decodeString(value, (mask & 2) != 0 ? true : flag);
         }
         tdb.v("Super calls with default arguments not supported in this target, function: decode");
         return null;
      }
   }
}
