/*
 * Returns the kotlinx.serialization serializer for PlayOptions.Video.Category via its companion
 * object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class CategorySerializerProvider {
    public final KSerializer<PlayOptions.Video.Category> serializer() {
        return PlayOptions.Video.Category.Companion.serializer();
    }
}
