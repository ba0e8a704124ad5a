package com.misavel.prevention;

/**
 * Carries the current preferences (a Signal, in practice MainPreferences) from
 * PreferencesController to a subscribed actor, which hands it to onSignal.
 */
public final class SessionEvent extends Event {
    public final Signal session;

    public SessionEvent(Signal session) {
        session.getClass();
        this.session = session;
    }

    public final Signal getSession() {
        return this.session;
    }
}
