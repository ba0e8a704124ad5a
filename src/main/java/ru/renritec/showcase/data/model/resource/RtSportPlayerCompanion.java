/*
 * Returns the KSerializer of RtSportPlayer by delegating to its companion.
 */
package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;

public final class RtSportPlayerCompanion {

    public final KSerializer serializer() {
        return RtSportPlayer.Companion.serializer();
    }
}
