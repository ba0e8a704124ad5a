/*
 * Wraps a string for sending. The Encoder2 cipher encodes the payload through its default-argument
 * helper, the result is placed in a JwsPayloadModel together with an empty ArrayList, and the
 * model is serialized to a JSON string.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

import unnamed.OneArgFunction;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlin.Unit;

public final class EncryptedPayloadEncoder {

    @NotNull
    public final Encoder2 cipher;

    public EncryptedPayloadEncoder(@NotNull Encoder2 cipher) {
        this.cipher = cipher;
    }

    @NotNull
    public final String encodeToString(@NotNull String payload) {
        // A new Json instance is built on every call, derived from Json.Default with
        // encodeDefaults enabled so fields left at their default values are still written.
        Json json = JsonKt.Json(Json.Default, new OneArgFunction() {
            @Override
            public Object invoke(Object obj) {
                return configureJson((JsonBuilder) obj);
            }
        });
        // The mask 14 sets bits 2, 4 and 8, so the three boolean arguments passed as false are
        // replaced by Encoder2's own default values.
        String encodedPayload = Encoder2.DefaultImpls.encodeString$default(this.cipher, payload, false, false, false, 14, null);
        return json.encodeToString(JwsPayloadModel.Companion.serializer(), new JwsPayloadModel(encodedPayload, new java.util.ArrayList()));
    }

    public static final Unit configureJson(JsonBuilder builder) {
        builder.setEncodeDefaults(true);
        return Unit.INSTANCE;
    }
}
