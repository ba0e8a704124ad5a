/*
 * Builds a Touch ID handler that only reports lack of support. A ResultCallbackEvent is answered
 * with NotSupported, other events are ignored, and refresh does nothing.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.TouchIdChangedEventResult;

import kotlin.coroutines.Continuation;
import unnamed.OneArgFunction;
import kotlin.Unit;

public abstract class TouchIdEventFactory {
   public static final BaseConfigEventHandler createTouchIdUnsupportedHandler(TouchIdInfo touchIdInfo, PreferencesController registry, CommonEventState settings, ControllerBase network, ActionHandler eventLoop, ResultSink storage, DefaultScope coroutineSupport) {
      // Mask 7 makes the superclass use its defaults for all three null arguments, so none of the
      // factory's parameters reach the handler.
      return new BaseConfigEventHandler(null, null, null, 7, null) {
         @Override
         public Object handleMessage(Event event, Actor actor, Continuation continuation) {
            if (event instanceof BaseConfigEventHandler.ResultCallbackEvent) {
               notifyNotSupported(((BaseConfigEventHandler.ResultCallbackEvent)event).getResultCallback());
            }

            return Unit.INSTANCE;
         }

         @Override
         public Object onRefresh(Continuation continuation) {
            return Unit.INSTANCE;
         }

         private final void notifyNotSupported(OneArgFunction callback) {
            // A null callback simply gets no answer.
            if (callback != null) {
               callback.invoke(TouchIdChangedEventResult.NotSupported.INSTANCE);
            }

         }
      };
   }
}
