/*
 * Returns the kotlinx.serialization serializer for Author, taken from its companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class AuthorSerializers {
    public final KSerializer serializer() {
        return Author.Companion.serializer();
    }
}
