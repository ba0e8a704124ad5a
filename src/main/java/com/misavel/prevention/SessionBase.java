/*
 * Base for sessions that supply only the state, id registry and holder; the remaining
 * PreferencesController arguments are fixed here.
 */
package com.misavel.prevention;

public abstract class SessionBase extends PreferencesController {
   public SessionBase(BaseEvent2 sessionState, IdRegistry numId, StateHolder target) {
      super(sessionState, numId, target, null, 0L, 24, null);
   }
}
