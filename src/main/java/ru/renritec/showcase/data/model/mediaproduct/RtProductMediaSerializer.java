/*
 * Exposes the kotlinx serializer held by RtProductMedia's companion object.
 */
package ru.renritec.showcase.data.model.mediaproduct;

import kotlinx.serialization.KSerializer;

public final class RtProductMediaSerializer {

    public final KSerializer serializer() {
        return RtProductMedia.Companion.serializer();
    }
}
