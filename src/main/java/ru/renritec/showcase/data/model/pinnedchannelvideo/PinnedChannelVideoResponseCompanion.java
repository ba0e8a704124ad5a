/*
 * Returns the KSerializer of PinnedChannelVideoResponse, delegating to that type's companion
 * object unchanged.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo;

import kotlinx.serialization.KSerializer;

public final class PinnedChannelVideoResponseCompanion {

    public final KSerializer serializer() {
        return PinnedChannelVideoResponse.Companion.serializer();
    }
}
