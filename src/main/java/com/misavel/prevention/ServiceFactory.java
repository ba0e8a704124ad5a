/*
 * Factory that builds an ErrorStateImpl around a new InputEventDispatcher, passing all eight
 * arguments through in the same order, and returns it as ErrorStateBase.
 */
package com.misavel.prevention;

public abstract class ServiceFactory {
   public static final ErrorStateBase create(
      BaseEvent2 config,
      CommonEventState settings,
      ControllerBase controller,
      ActionHandler client,
      IdRegistry validator,
      ResultSink eventSender,
      DefaultScope scope,
      PreferencesController deviceInfoCollector
   ) {
      return new ErrorStateImpl(new InputEventDispatcher(), config, settings, controller, client, validator, eventSender, scope, deviceInfoCollector);
   }
}
