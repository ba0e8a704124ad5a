/*
 * Exposes the kotlinx serializer of the nested RtTabImage.RtTabImageType companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtTabImageTypeSerializer {

    public final KSerializer serializer() {
        return RtTabImage.RtTabImageType.Companion.serializer();
    }
}
