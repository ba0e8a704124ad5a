/*
 * Hands out the kotlinx.serialization serializer from TimestampResponse's companion object,
 * building none itself.
 */
package ru.renritec.multiplatform.shared.authorization.captcha.data.remote;

import kotlinx.serialization.KSerializer;

public final class TimestampResponseSerializerProvider {

    public final KSerializer serializer() {
        return TimestampResponse.Companion.serializer();
    }
}
