/*
 * Abstract subscriber base plus the Init message that carries an optional result callback to an
 * initialization task. The constructor passes client, scope and preferences to
 * ParameterizedSubscriber with fixed remaining arguments.
 */
package com.misavel.prevention;

import unnamed.jh6;
import kotlin.jvm.functions.Function1;

public abstract class InitializationTask extends ParameterizedSubscriber {
   public InitializationTask(ActionHandler client, DefaultScope scope, PreferencesController preferences) {
      super(client, scope, preferences, null, 8, null);
   }

   public static final class Init extends Event {
      public final Function1 resultCallBack;

      public Init(Function1 resultCallBack) {
         this.resultCallBack = resultCallBack;
      }

      public final Function1 getResultCallBack() {
         return this.resultCallBack;
      }

      @Override
      public boolean equals(Object other) {
         // Two Init messages are equal when they are the same object or jh6.g accepts their two
         // callbacks.
         if (this == other) {
            return true;
         } else if (!(other instanceof InitializationTask.Init)) {
            return false;
         } else {
            return jh6.g(this.resultCallBack, ((InitializationTask.Init)other).resultCallBack);
         }
      }

      @Override
      public int hashCode() {
         Function1 callback = this.resultCallBack;
         int hash;
         // A null callback hashes to 0; otherwise the hash is the callback's own.
         if (callback == null) {
            hash = 0;
         } else {
            hash = callback.hashCode();
         }

         return hash;
      }

      @Override
      public String toString() {
         return unnamed.ToStringHelper.appendAndClose(new StringBuilder("Init(resultCallBack="), this.resultCallBack, ')');
      }
   }
}
