/*
 * Builds a serializer for the generic PangolinErrorResponse from a serializer for its element
 * type.
 */
package ru.renritec.player.downloadmanager.data.model;

import kotlinx.serialization.KSerializer;

public final class PangolinErrorResponseSerializerProvider {
    public final <T> KSerializer<PangolinErrorResponse<T>> serializer(KSerializer<T> kSerializer) {
        // getClass() on a null element serializer throws NullPointerException before any
        // delegation happens.
        kSerializer.getClass();
        return PangolinErrorResponse.Companion.serializer(kSerializer);
    }
}
