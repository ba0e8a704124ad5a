/*
 * Exposes the kotlinx serializer held by RtTabStyle's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtTabStyleSerializer {

    public final KSerializer serializer() {
        return RtTabStyle.Companion.serializer();
    }
}
