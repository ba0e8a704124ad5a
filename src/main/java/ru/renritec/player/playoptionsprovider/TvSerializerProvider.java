/*
 * Returns the kotlinx.serialization serializer for PlayOptions.Video.Tv from its companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class TvSerializerProvider {
    public final KSerializer<PlayOptions.Video.Tv> serializer() {
        return PlayOptions.Video.Tv.Companion.serializer();
    }
}
