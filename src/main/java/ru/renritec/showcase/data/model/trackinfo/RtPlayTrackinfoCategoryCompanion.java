/*
 * Returns the KSerializer of RtPlayTrackinfoCategory by delegating to the type's companion object.
 */
package ru.renritec.showcase.data.model.trackinfo;

import kotlinx.serialization.KSerializer;

public final class RtPlayTrackinfoCategoryCompanion {

    public final KSerializer serializer() {
        return RtPlayTrackinfoCategory.Companion.serializer();
    }
}
