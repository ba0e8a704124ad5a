package com.misavel.prevention;

/**
 * Stateless marker event, written from its caller: a subscriber sends it to its config handler to
 * ask for the config again once the SDK is active again (ParameterizedSubscriber.onSignal).
 */
public final class StartedState extends Event {
    public static final StartedState instance = new StartedState();
}
