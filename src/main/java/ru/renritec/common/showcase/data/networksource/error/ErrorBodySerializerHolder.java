/*
 * Hands out the kotlinx serialization serializer for ErrorBody via its companion object.
 */
package ru.renritec.common.showcase.data.networksource.error;

import kotlinx.serialization.KSerializer;

public final class ErrorBodySerializerHolder {
    public final KSerializer<ErrorBody> serializer() {
        return ErrorBody.Companion.serializer();
    }
}
