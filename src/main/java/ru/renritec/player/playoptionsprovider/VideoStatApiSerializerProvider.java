/*
 * Supplies the kotlinx.serialization serializer for PlayOptions.Video.VideoStatApi through its
 * companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class VideoStatApiSerializerProvider {
    public final KSerializer<PlayOptions.Video.VideoStatApi> serializer() {
        return PlayOptions.Video.VideoStatApi.Companion.serializer();
    }
}
