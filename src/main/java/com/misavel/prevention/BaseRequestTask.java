package com.misavel.prevention;

public abstract class BaseRequestTask extends Actor {
   public BaseRequestTask(AppContext context, PermissionChecker permService, BaseEvent2 settings) {
      // The constructor arguments are ignored, and mask 3 defaults the first two superclass
      // arguments.
      super(null, null, 3, null);
   }
}
