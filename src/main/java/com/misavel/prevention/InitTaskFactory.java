/*
 * Factory whose create builds a WhoCallsFeature from the client, scope and preferences service and
 * returns it as an InitializationTask.
 */
package com.misavel.prevention;

public abstract class InitTaskFactory {
   public static final InitializationTask create(
      StringFilter stringService,
      PermissionChecker permService,
      PreferencesController preferencesService,
      CommonEventState settings,
      ControllerBase controller,
      ActionHandler client,
      IdRegistry validator,
      ResultSink eventSender,
      BaseRequestTask requestManager,
      DefaultScope scope
   ) {
      return new WhoCallsFeature(client, scope, preferencesService);
   }
}
