/*
 * Returns the kotlinx.serialization KSerializer of PinnedChannelActionReason by delegating to its
 * companion object.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo;

import kotlinx.serialization.KSerializer;

public final class PinnedChannelActionReasonCompanion {

    public final KSerializer serializer() {
        return PinnedChannelActionReason.Companion.serializer();
    }
}
