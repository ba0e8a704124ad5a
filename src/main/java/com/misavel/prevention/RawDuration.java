package com.misavel.prevention;

import kotlin.time.Duration;
import unnamed.t84;

/**
 * Kotlin-callable bridge between kotlin.time.Duration and the raw long the SDK's decompiled Java events hold
 * (TimedValue.timestamp, TimedEvent.startTime/endTime, TimedEvent2.startTime/timeout ...): Kotlin code cannot
 * box or unbox a Duration's raw value itself; this goes through t84's box-impl / unbox-impl bridges.
 */
public final class RawDuration {
    private RawDuration() {
    }

    public static Duration box(long raw) {
        return t84.box(raw);
    }

    public static long unbox(Duration duration) {
        return t84.unbox(duration);
    }
}
