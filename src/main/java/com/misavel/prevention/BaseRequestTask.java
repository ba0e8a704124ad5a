package com.misavel.prevention;

public abstract class BaseRequestTask extends Actor {
   public BaseRequestTask(AppContext context, PermissionChecker permService, BaseEvent2 settings) {
      // The constructor arguments are ignored, and both superclass arguments take their
      // defaults.
      super();
   }
}
