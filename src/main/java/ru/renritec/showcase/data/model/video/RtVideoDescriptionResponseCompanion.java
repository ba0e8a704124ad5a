/*
 * Returns the KSerializer of RtVideoDescriptionResponse by delegating to the type's companion
 * object.
 */
package ru.renritec.showcase.data.model.video;

import kotlinx.serialization.KSerializer;

public final class RtVideoDescriptionResponseCompanion {

    public final KSerializer serializer() {
        return RtVideoDescriptionResponse.Companion.serializer();
    }
}
