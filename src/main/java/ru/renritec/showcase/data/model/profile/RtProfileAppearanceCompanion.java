/*
 * Returns the KSerializer of RtProfileAppearance by delegating to the type's companion object.
 */
package ru.renritec.showcase.data.model.profile;

import kotlinx.serialization.KSerializer;

public final class RtProfileAppearanceCompanion {

    public final KSerializer serializer() {
        return RtProfileAppearance.Companion.serializer();
    }
}
