package com.misavel.prevention;

/**
 * Stateless marker event, written from its callers: a subscriber sends it to its preferences
 * controller to be tracked and handed the preferences (ParameterizedSubscriber, PreferencesController).
 */
public final class IdleState extends Event {
    public static final IdleState instance = new IdleState();
}
