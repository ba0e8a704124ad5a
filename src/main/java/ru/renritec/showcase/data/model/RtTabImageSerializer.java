/*
 * Exposes the kotlinx serializer held by RtTabImage's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtTabImageSerializer {

    public final KSerializer serializer() {
        return RtTabImage.Companion.serializer();
    }
}
