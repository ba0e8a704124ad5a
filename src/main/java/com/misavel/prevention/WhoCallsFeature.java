/*
 * Initialization task that refuses to start. On Init it logs an error and reports WhoCallsResult
 * NotSupported through the callback, and never passes Init to the base class. All other messages
 * go to the base handler, and refresh does nothing.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.WhoCallsResult;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class WhoCallsFeature extends InitializationTask {
   public WhoCallsFeature(ActionHandler source, DefaultScope config, PreferencesController session) {
      super(source, config, session);
   }

   @Override
   public Object handleMessage(Event event, Actor sender, Continuation continuation) {
      if (event instanceof InitializationTask.Init) {
         // Init is consumed here, so the base class never runs its own start-up for this feature.
         this.notifyNotSupported(((InitializationTask.Init)event).getResultCallBack());
         return Unit.INSTANCE;
      }

      Object result = super.handleMessage(event, sender, continuation);
      // A suspended result from the base handler is returned unchanged so the coroutine can
      // resume.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }

      return Unit.INSTANCE;
   }

   @Override
   public Object onRefresh(Continuation continuation) {
      return Unit.INSTANCE;
   }

   private final void notifyNotSupported(Function1 resultCallBack) {
      LogUtils.logError(this, "WhoCalls not supported; manager not started", null, null, 6, null);
      // With a null callback only the error log happens and no result is delivered.
      if (resultCallBack != null) {
         resultCallBack.invoke(WhoCallsResult.Warning.NotSupported.INSTANCE);
      }
   }
}
