/*
 * Supplies the kotlinx.serialization serializer for PlayOptions.Video.LiveStreamInfo, taken from
 * its companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class LiveStreamInfoSerializerProvider {
    public final KSerializer<PlayOptions.Video.LiveStreamInfo> serializer() {
        return PlayOptions.Video.LiveStreamInfo.Companion.serializer();
    }
}
