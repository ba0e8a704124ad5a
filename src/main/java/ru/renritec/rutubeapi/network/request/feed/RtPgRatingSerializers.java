/*
 * Returns the kotlinx.serialization serializer for RtPgRating, taken from its companion object.
 */
package ru.renritec.rutubeapi.network.request.feed;

import kotlinx.serialization.KSerializer;

public final class RtPgRatingSerializers {
    public final KSerializer serializer() {
        return RtPgRating.Companion.serializer();
    }
}
