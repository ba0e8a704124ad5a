/*
 * Exposes the kotlinx serializer held by RtPersonAppearance's companion object.
 */
package ru.renritec.showcase.data.model.person;

import kotlinx.serialization.KSerializer;

public final class RtPersonAppearanceSerializer {

    public final KSerializer serializer() {
        return RtPersonAppearance.Companion.serializer();
    }
}
