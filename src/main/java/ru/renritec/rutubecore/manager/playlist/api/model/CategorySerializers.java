/*
 * Returns the kotlinx.serialization serializer for Category, taken from its companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class CategorySerializers {
    public final KSerializer serializer() {
        return Category.Companion.serializer();
    }
}
