/*
 * Event pairing a non-null name with a long timestamp whose unit is set by the caller.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NamedTimestamp extends Event {
    public final String name;
    public final long timestamp;

    public NamedTimestamp(String name, long timestamp) {
        super();
        name.getClass();

        this.name = name;
        this.timestamp = timestamp;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Forwards to the main constructor; the marker argument is ignored.
     */
    public NamedTimestamp(String name, long timestamp, DefaultConstructorMarker marker) {
        this(name, timestamp);
    }


}
