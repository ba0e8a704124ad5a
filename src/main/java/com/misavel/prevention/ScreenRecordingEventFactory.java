/*
 * Builds a screen-recording handler that only reports lack of support. An InitAction is answered
 * with NotSupported, every other event is dropped, and refresh does nothing. Of the factory's
 * parameters, only the event loop, the coroutine support and the settings provider reach the
 * handler.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.ScreenRecordingEventResult;

import kotlin.coroutines.Continuation;
import unnamed.OneArgFunction;
import kotlin.Unit;

public abstract class ScreenRecordingEventFactory {
   public static final InitFlow createScreenRecordingHandler(IdRegistry dataCollector, CommonEventState settings, ControllerBase network, ResultSink storage, ActionHandler eventLoop, DefaultScope coroutineSupport, PreferencesController settingsProvider) {
      return new InitFlow(eventLoop, coroutineSupport, settingsProvider) {
         @Override
         public Object onRefresh(Continuation continuation) {
            return Unit.INSTANCE;
         }

         // Other events are not passed to the superclass, so its handling never runs for them.
         @Override
         public Object handleMessage(Event event, Actor actor, Continuation continuation) {
            Unit unit;
            if (event instanceof InitFlow.InitAction) {
               notifyNotSupported(((InitFlow.InitAction)event).getResultCallback());
               unit = Unit.INSTANCE;
            } else {
               unit = Unit.INSTANCE;
            }

            return unit;
         }

         private final void notifyNotSupported(OneArgFunction callback) {
            // A null callback is allowed and simply gets no answer.
            if (callback != null) {
               callback.invoke(ScreenRecordingEventResult.NotSupported.INSTANCE);
            }

         }
      };
   }
}
