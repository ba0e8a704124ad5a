/*
 * Returns the kotlinx.serialization serializer for RtTagVideoItem, taken from its companion
 * object.
 */
package ru.renritec.rutubeapi.network.request.tag;

import kotlinx.serialization.KSerializer;

public final class RtTagVideoItemSerializers {
    public final KSerializer serializer() {
        return RtTagVideoItem.Companion.serializer();
    }
}
