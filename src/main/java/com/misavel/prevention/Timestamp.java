/*
 * Event carrying a long timestamp. The second constructor ignores its marker argument and
 * delegates to the first.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Timestamp extends Event {

    public final long timestamp;

    public Timestamp(long timestamp) { this.timestamp = timestamp; }
    public final long getTimestamp() { return this.timestamp; }

    public Timestamp(long timestamp, DefaultConstructorMarker defaultConstructorMarker) { this(timestamp); }
}
