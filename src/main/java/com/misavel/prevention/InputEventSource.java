/*
 * Contract for a source that attaches to an activity holder and delivers events to registered
 * one-argument callbacks.
 */
package com.misavel.prevention;

import unnamed.OneArgFunction;

public interface InputEventSource {
    public abstract void onEvent(ActivityHolder param1);

    public abstract void addListener(OneArgFunction param1);

    public abstract void removeListener(OneArgFunction param1);
}
