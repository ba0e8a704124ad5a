/*
 * Returns the KSerializer of PinnedChannelVideo by delegating to its own companion object.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo;

import kotlinx.serialization.KSerializer;

public final class PinnedChannelVideoCompanion {

    public final KSerializer serializer() {
        return PinnedChannelVideo.Companion.serializer();
    }
}
