/*
 * Immutable event that carries a cached value under a key, with a time-to-live, optional headers
 * and raw bytes; every field is set once in the constructor and exposed through getters. The two
 * extra constructors follow Kotlin's default-argument calling convention: the marker overload
 * forwards as is, and the mask overload swaps in defaults for the selected parameters before
 * forwarding.
 */
package com.misavel.prevention;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class CacheEntry extends Event {

    public final Object value;
    public final String key;
    public final long ttlMillis;
    public final Map headers;
    public final byte[] data;

    public final byte[] getData() {
        return data;
    }

    public final Object getValue() {
        return value;
    }

    public final Map getHeaders() {
        return headers;
    }

    public final long getTtlMillis() {
        return ttlMillis;
    }

    public final String getKey() {
        return key;
    }

    public CacheEntry(Object value, String key, long ttlMillis, Map headers, byte[] data) {
        this.value = value;
        this.key = key;
        this.ttlMillis = ttlMillis;
        this.headers = headers;
        this.data = data;
    }

    /**
     * The DefaultConstructorMarker only makes this signature distinct from the plain constructor;
     * its value is ignored.
     */
    public CacheEntry(Object value, String key, long ttlMillis, Map headers, byte[] data, DefaultConstructorMarker marker) {
        this(value, key, ttlMillis, headers, data);
    }

    // default arguments: the ttl falls back to one minute, headers and data to null
    public CacheEntry(Object value, String key, long ttlMillis, Map headers, byte[] data, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never tested, so value and key always pass through unchanged; for
        // example, mask 24 (8|16) keeps the given ttlMillis but nulls both headers and data.
        this(value, key, (mask & 4) != 0 ? DurationKt.toDuration(1, DurationUnit.MINUTES) : ttlMillis, (mask & 8) != 0 ? null : headers, (mask & 16) != 0 ? null : data, (DefaultConstructorMarker) null);
    }
}
