package com.misavel.prevention;

/**
 * Stateless marker event, written from its callers: a subscriber sends it to its config handler
 * when it starts (ParameterizedSubscriber.dispatchCallbacks, VoipCallController, ApplicationInfoController).
 */
public final class StartingState extends Event {
    public static final StartingState instance = new StartingState();
}
