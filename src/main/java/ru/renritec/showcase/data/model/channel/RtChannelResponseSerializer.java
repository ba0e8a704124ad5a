/*
 * Exposes the kotlinx serializer held by RtChannelResponse's companion object.
 */
package ru.renritec.showcase.data.model.channel;

import kotlinx.serialization.KSerializer;

public final class RtChannelResponseSerializer {

    public final KSerializer serializer() {
        return RtChannelResponse.Companion.serializer();
    }
}
