/*
 * Returns the KSerializer of RtProfileResponse by delegating to its companion.
 */
package ru.renritec.showcase.data.model.profile;

import kotlinx.serialization.KSerializer;

public final class RtProfileResponseCompanion {

    public final KSerializer serializer() {
        return RtProfileResponse.Companion.serializer();
    }
}
