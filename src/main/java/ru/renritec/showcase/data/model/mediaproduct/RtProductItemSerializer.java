/*
 * Exposes the kotlinx serializer held by RtProductItem's companion object.
 */
package ru.renritec.showcase.data.model.mediaproduct;

import kotlinx.serialization.KSerializer;

public final class RtProductItemSerializer {

    public final KSerializer serializer() {
        return RtProductItem.Companion.serializer();
    }
}
