/*
 * Exposes the kotlinx serializer held by RtProductImage's companion object.
 */
package ru.renritec.showcase.data.model.mediaproduct;

import kotlinx.serialization.KSerializer;

public final class RtProductImageSerializer {

    public final KSerializer serializer() {
        return RtProductImage.Companion.serializer();
    }
}
