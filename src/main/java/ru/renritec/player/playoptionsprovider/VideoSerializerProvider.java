/*
 * Returns the kotlinx.serialization serializer for PlayOptions.Video from its companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class VideoSerializerProvider {
    public final KSerializer<PlayOptions.Video> serializer() {
        return PlayOptions.Video.Companion.serializer();
    }
}
