/*
 * Holds a timestamp meant to be set once. setTimestampIfUnset stores a value only while
 * SessionStore's session is enabled and the current value is 0, and getTimestamp returns whatever
 * is held. The KProperty arguments are only null-checked.
 */
package com.misavel.prevention;

import kotlin.reflect.KProperty;

public final class TimeTracker {

    public long timestamp;

    public TimeTracker(long initialValue) {
        timestamp = initialValue;
    }

    public final void setTimestampIfUnset(
            SessionStore sessionProvider,
            KProperty activityHooks,
            long value) {
        sessionProvider.getClass();
        activityHooks.getClass();
        // 0 counts as unset, so storing 0 leaves the tracker open to a later value.
        if (sessionProvider.getSession().isEnabled() && timestamp == 0L) {
            timestamp = value;
        }
    }

    public final long getTimestamp(
            SessionStore sessionProvider,
            KProperty activityHooks) {
        sessionProvider.getClass();
        activityHooks.getClass();
        return timestamp;
    }
}
