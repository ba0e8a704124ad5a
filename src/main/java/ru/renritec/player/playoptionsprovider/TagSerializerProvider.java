/*
 * Supplies the kotlinx.serialization serializer for PlayOptions.Video.Tag via its companion
 * object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class TagSerializerProvider {
    public final KSerializer<PlayOptions.Video.Tag> serializer() {
        return PlayOptions.Video.Tag.Companion.serializer();
    }
}
