/*
 * Wraps a Config in AndroidConfig and encodes it as a JSON string, using the default Json instance
 * and AndroidConfig's generated serializer.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.json.Json;

public abstract class PayloadSerializer {
    @NotNull
    public static final String serialize(@NotNull Config config) {
        AndroidConfig payload = new AndroidConfig(config);
        Json json = Json.Default;
        return json.encodeToString(AndroidConfig.Companion.serializer(), payload);
    }
}
