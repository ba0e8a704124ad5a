/*
 * Event asking for location info and carrying an optional callback for the result. Two requests
 * are equal when their callbacks are equal, a null callback hashes to 0, and toString prints
 * RequestLocationInfo(resultCallback=...).
 */
package com.misavel.prevention;

import unnamed.StringBuilders;
import unnamed.Objects2;
import unnamed.OneArgFunction;

public final class RequestLocationInfo extends Event {
   public final OneArgFunction resultCallback;

   /**
    * The callback is not null-checked, so a request may be sent without one.
    */
   public RequestLocationInfo(OneArgFunction resultCallback) {
      this.resultCallback = resultCallback;
   }

   public final OneArgFunction getResultCallback() {
      return this.resultCallback;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RequestLocationInfo)) {
         return false;
      } else {
         RequestLocationInfo info = (RequestLocationInfo)other;
         return Objects2.areEqual(this.resultCallback, info.resultCallback);
      }
   }

   @Override
   public int hashCode() {
      return this.resultCallback == null ? 0 : this.resultCallback.hashCode();
   }

   @Override
   public String toString() {
      return StringBuilders.appendClosing(new StringBuilder("RequestLocationInfo(resultCallback="), this.resultCallback, ')');
   }
}
