/*
 * Value record of one phone call: the number, the call state, the receiver type and the start time
 * in milliseconds. All four fields are final and take part in equals, hashCode and toString, so
 * snapshots with equal values match each other in sets and maps.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilderHelper;

public final class CallSnapshot {
   public final String number;
   public final PhoneCallState callState;
   public final CallReceiverType callReceiver;
   public final long startTimeMillis;

   public CallSnapshot(String number, PhoneCallState callState, CallReceiverType callReceiver, long startTimeMillis) {
      this.number = number;
      this.callState = callState;
      this.callReceiver = callReceiver;
      this.startTimeMillis = startTimeMillis;
   }

   public final CallReceiverType getCallReceiver() {
      return this.callReceiver;
   }

   public final PhoneCallState getCallState() {
      return this.callState;
   }

   public final String getNumber() {
      return this.number;
   }

   public final long getStartTimeMillis() {
      return this.startTimeMillis;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CallSnapshot)) {
         return false;
      } else {
         CallSnapshot other = (CallSnapshot)obj;
         // Intrinsics.areEqual is null-safe, so two snapshots that both have a null number compare
         // equal on this field.
         if (!Intrinsics.areEqual(this.number, other.number)) {
            return false;
         } else if (this.callState != other.callState) {
            return false;
         } else if (this.callReceiver != other.callReceiver) {
            return false;
         } else {
            return this.startTimeMillis == other.startTimeMillis;
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses the usual 31-multiplier combination of the four fields. A null number adds 0, while
      // callState and callReceiver are dereferenced and so must be non-null.
      return ((((this.number == null ? 0 : this.number.hashCode()) * 31 + this.callState.hashCode()) * 31 + this.callReceiver.hashCode()) * 31 + Long.hashCode(this.startTimeMillis));
   }

   @Override
   public String toString() {
      // Builds the text up to "startTimeMillis=" and hands the builder, the start time and the
      // closing parenthesis to the helper to finish the string.
      return StringBuilderHelper.appendAndClose(new StringBuilder("CallSnapshot(number=").append(this.number).append(", callState=").append(this.callState).append(", callReceiver=").append(this.callReceiver).append(", startTimeMillis="), this.startTimeMillis, ')');
   }
}
