package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.WhoCallsResult;

import unnamed.k13;
import unnamed.nf5;
import unnamed.rw2;
import unnamed.zff;

/**
 * This feature never initialises. Every Init request is answered with NotSupported.
 */
public final class WhoCallsFeature extends InitializationTask {
   public WhoCallsFeature(ActionHandler source, DefaultScope config, PreferencesController session) {
      super(source, config, session);
   }

   @Override
   public Object handleMessage(BaseEvent2 event, Actor sender, rw2 continuation) {
      // Init is handled here and never reaches the parent's init handling.
      if (event instanceof InitializationTask.Init) {
         this.notifyNotSupported(((InitializationTask.Init)event).getResultCallBack());
         return zff.a;
      }

      Object result = super.handleMessage(event, sender, continuation);
      // The suspension marker must be passed back unchanged so the coroutine resumes correctly.
      if (result == k13.COROUTINE_SUSPENDED) {
         return result;
      }

      return zff.a;
   }

   @Override
   public Object onRefresh(rw2 continuation) {
      return zff.a;
   }

   private final void notifyNotSupported(nf5 resultCallBack) {
      LogUtils.logError(this, "WhoCalls not supported; manager not started", null, null, 6, null);
      if (resultCallBack != null) {
         resultCallBack.invoke(WhoCallsResult.Warning.NotSupported.INSTANCE);
      }
   }
}
