/*
 * Actor that runs a callback once a start request arrives and the stored state allows it. start()
 * queues a StartSignal to this same actor; handleMessage recognizes it and calls runIfAllowed,
 * while every other message goes to Actor's own handling. runIfAllowed reads the state holder,
 * treats a failed or missing read as the default MainPreferences, and invokes the callback only if
 * those preferences pass and a freshly created client reports itself enabled.
 */
package com.misavel.prevention;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.lf5;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class CheckAndRunTask extends Actor {
   public final SettingsHolder android;
   public final lf5 callback;
   public final Config scope3;
   public final StateHolder startupChecker;

   public CheckAndRunTask(Config scope, StateHolder startupChecker, SettingsHolder android, lf5 callback) {
      super();
      this.scope3 = scope;
      this.startupChecker = startupChecker;
      this.android = android;
      this.callback = callback;
   }

   // Runs the callback only after activation has been launched at least once
   private final void runIfAllowed() {
      Object state;
      try {
         // Any throwable from getState becomes a Result failure, which the next step treats like a
         // missing state.
         state = this.startupChecker.getState();
      } catch (Throwable throwable) {
         state = ResultKt.createFailure(throwable);
      }

      Object value = state;
      if (state instanceof Result.Failure) {
         value = null;
      }

      // A null here, from no state or a failed read, falls back to the default preferences, so the
      // check still runs.
      Signal signal = (Signal)value;
      if (signal == null) {
         signal = MainPreferences.Companion.getDefault();
      }

      MainPreferences preferences;
      if (signal instanceof MainPreferences) {
         preferences = (MainPreferences)signal;
      } else {
         preferences = null;
      }

      // The client is built anew from scope3 and the current settings on every check, and only
      // when the first two conditions hold, because && stops early.
      if (preferences != null
         && preferences.getActivateLaunchedAtLeastOnce()
         && ClientFactory.INSTANCE.create(this.scope3, this.android.getSettings(), ClientOptions.Companion.getDefault(), false).isEnabled()) {
         this.callback.invoke();
      }
   }

   @Override
   public Object handleMessage(Event message, Actor actor, Continuation continuation) {
      Object result;
      if (message instanceof CheckAndRunTask.StartSignal) {
         this.runIfAllowed();
         result = Unit.INSTANCE;
      } else {
         result = super.handleMessage(message, actor, continuation);
         // A suspended result is handed back unchanged so the coroutine can resume later; any
         // completed result becomes Unit.
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         result = Unit.INSTANCE;
      }

      return result;
   }

   public final void start() {
      this.send(CheckAndRunTask.StartSignal.instance, this);
   }

   public static final class StartSignal extends Event {
      public static final CheckAndRunTask.StartSignal instance = new CheckAndRunTask.StartSignal();
   }
}
