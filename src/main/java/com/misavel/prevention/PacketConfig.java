/*
 * Immutable event that bundles one packet's settings: active and enabled flags, an integer code, a
 * name, a string value and a timeout in milliseconds.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

public final class PacketConfig extends Event {
    public final boolean active;
    public final int code;

    @NotNull
    public final String name;
    public final boolean enabled;
    public final long timeoutMs;

    @NotNull
    public final String value;

    /**
     * The parameter order differs from the field order: value comes fourth, before enabled, so
     * call sites must follow the parameters, not the fields.
     */
    public PacketConfig(boolean active, int code, @NotNull String name, @NotNull String value, boolean enabled, long timeoutMs) {
        this.active = active;
        this.code = code;
        this.name = name;
        this.value = value;
        this.enabled = enabled;
        this.timeoutMs = timeoutMs;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final long getTimeoutMs() {
        return this.timeoutMs;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final boolean isActive() {
        return this.active;
    }
}
