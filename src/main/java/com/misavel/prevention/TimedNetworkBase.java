/*
 * Abstract PreferencesController that passes its refresh interval through to the superclass and
 * uses mask 8 so the superclass defaults its fourth argument.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TimedNetworkBase extends PreferencesController {
   public TimedNetworkBase(BaseEvent2 controller, IdRegistry collector, StateHolder preferences, long refreshIntervalMillis) {
      super(controller, collector, preferences, null, refreshIntervalMillis, 8, null);
   }

   /**
    * Marker overload that only delegates to the four-argument constructor.
    */
   public TimedNetworkBase(BaseEvent2 controller, IdRegistry collector, StateHolder preferences, long refreshIntervalMillis, DefaultConstructorMarker marker) {
      this(controller, collector, preferences, refreshIntervalMillis);
   }
}
