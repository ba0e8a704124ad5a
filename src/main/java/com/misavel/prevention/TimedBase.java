/*
 * Abstract ParameterizedSubscriber base whose constructor uses mask 8 so the superclass defaults
 * its fourth argument. It also defines an InitRequest message that carries an optional result
 * callback.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.Intrinsics;
import unnamed.OneArgFunction;
import unnamed.ToStringHelper;

public abstract class TimedBase extends ParameterizedSubscriber {
   public TimedBase(ActionHandler eventLoop, DefaultScope coroutineSupport, PreferencesController settingsProvider) {
      super(eventLoop, coroutineSupport, settingsProvider, null, 8, null);
   }

   public static final class InitRequest extends Event {
      public final OneArgFunction callback;

      public InitRequest(OneArgFunction callback) {
         this.callback = callback;
      }

      public final OneArgFunction getCallback() {
         return this.callback;
      }

      /**
       * Two requests are equal when their callbacks are equal, including when both are null.
       */
      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof TimedBase.InitRequest)) {
            return false;
         } else {
            TimedBase.InitRequest other = (TimedBase.InitRequest)obj;
            return Intrinsics.areEqual(this.callback, other.callback);
         }
      }

      @Override
      public int hashCode() {
         // A null callback hashes to 0.
         return this.callback == null ? 0 : this.callback.hashCode();
      }

      @Override
      public String toString() {
         // Printed as Init(resultCallback=...), not with the class name.
         return ToStringHelper.appendAndClose(new StringBuilder("Init(resultCallback="), this.callback, ')');
      }
   }
}
