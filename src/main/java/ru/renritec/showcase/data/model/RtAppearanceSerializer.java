/*
 * Exposes the kotlinx serializer held by RtAppearance's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtAppearanceSerializer {

    public final KSerializer serializer() {
        return RtAppearance.Companion.serializer();
    }
}
