/*
 * Returns the KSerializer of PinnedChannelPgRating, delegating to the type's own companion object.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo;

import kotlinx.serialization.KSerializer;

public final class PinnedChannelPgRatingCompanion {

    public final KSerializer serializer() {
        return PinnedChannelPgRating.Companion.serializer();
    }
}
