/*
 * PreferencesController whose loadSavedPreferences returns a new Signal on each call; mask 24 lets
 * the superclass default its last two arguments.
 */
package com.misavel.prevention;

public final class DefaultNetworkLoop extends PreferencesController {
   @Override
   public Signal loadSavedPreferences() {
      return new Signal();
   }

   public DefaultNetworkLoop(BaseEvent2 controller, IdRegistry collector, StateHolder preferences) {
      super(controller, collector, preferences, null, 0L, 24, null);
   }
}
