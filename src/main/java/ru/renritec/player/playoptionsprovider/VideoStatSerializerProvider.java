/*
 * Returns the kotlinx.serialization serializer for PlayOptions.Video.VideoStat, delegating to its
 * companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class VideoStatSerializerProvider {
    public final KSerializer<PlayOptions.Video.VideoStat> serializer() {
        return PlayOptions.Video.VideoStat.Companion.serializer();
    }
}
