/*
 * Exposes the kotlinx serializer held by RtType's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtTypeSerializer {

    public final KSerializer serializer() {
        return RtType.Companion.serializer();
    }
}
