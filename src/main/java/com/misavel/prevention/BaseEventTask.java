/*
 * Abstract base that passes client, scope and preferences to ParameterizedSubscriber with fixed
 * remaining arguments.
 */
package com.misavel.prevention;

public abstract class BaseEventTask extends ParameterizedSubscriber {
   public BaseEventTask(ActionHandler client, DefaultScope scope, PreferencesController preferences) {
      super(client, scope, preferences, null, 8, null);
   }
}
