/*
 * Returns the kotlinx.serialization serializer for PlayOptions.Video.LiveStreams from its
 * companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class LiveStreamsSerializerProvider {
    public final KSerializer<PlayOptions.Video.LiveStreams> serializer() {
        return PlayOptions.Video.LiveStreams.Companion.serializer();
    }
}
