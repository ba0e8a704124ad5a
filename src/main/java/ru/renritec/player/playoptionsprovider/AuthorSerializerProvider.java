/*
 * Returns the kotlinx.serialization serializer for PlayOptions.Video.Author from its companion
 * object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class AuthorSerializerProvider {
    public final KSerializer<PlayOptions.Video.Author> serializer() {
        return PlayOptions.Video.Author.Companion.serializer();
    }
}
