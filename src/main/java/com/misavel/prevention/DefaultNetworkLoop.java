package com.misavel.prevention;

public final class DefaultNetworkLoop extends NetworkLoop {
   @Override
   public Signal loadSavedPreferences() {
      return new Signal();
   }

   public DefaultNetworkLoop(BaseEvent2 controller, IdRegistry collector, StateHolder preferences) {
      super(controller, collector, preferences);
   }
}
