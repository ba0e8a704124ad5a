/*
 * Factory that builds a ConnectionsTask from the given collaborators, passing every argument in
 * the same order, and returns it typed as ScanProcessor.
 */
package com.misavel.prevention;

public abstract class ConnectionsTaskFactory {
   public static final ScanProcessor create(
      Clock clock,
      NetstatParser connectionsSource,
      BaseEvent2 config,
      CommonEventState settings,
      ControllerBase controller,
      ActionHandler client,
      PreferencesController deviceInfoCollector,
      ResultSink eventSender,
      DefaultScope scope
   ) {
      return new ConnectionsTask(clock, connectionsSource, config, settings, controller, client, deviceInfoCollector, eventSender, scope);
   }
}
