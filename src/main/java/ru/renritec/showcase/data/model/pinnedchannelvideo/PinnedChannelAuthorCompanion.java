/*
 * Returns the KSerializer of PinnedChannelAuthor, taken from that type's own companion object.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo;

import kotlinx.serialization.KSerializer;

public final class PinnedChannelAuthorCompanion {

    public final KSerializer serializer() {
        return PinnedChannelAuthor.Companion.serializer();
    }
}
