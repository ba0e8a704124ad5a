/*
 * Hands out the kotlinx.serialization serializer from AdvertDisableResponse's companion object,
 * building none itself.
 */
package ru.renritec.multiplatform.shared.advertdisable.data.response;

import kotlinx.serialization.KSerializer;

public final class AdvertDisableResponseSerializerProvider {

    public final KSerializer serializer() {
        return AdvertDisableResponse.Companion.serializer();
    }
}
