/*
 * Returns the kotlinx.serialization serializer for PgRating, taken from its companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class PgRatingSerializers {
    public final KSerializer serializer() {
        return PgRating.Companion.serializer();
    }
}
