/*
 * Returns the kotlinx.serialization serializer for Detail, taken from its companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class DetailSerializers {
    public final KSerializer serializer() {
        return Detail.Companion.serializer();
    }
}
