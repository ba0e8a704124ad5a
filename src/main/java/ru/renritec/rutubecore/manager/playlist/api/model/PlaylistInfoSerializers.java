/*
 * Returns the kotlinx.serialization serializer for PlaylistInfo, taken from its companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class PlaylistInfoSerializers {
    public final KSerializer serializer() {
        return PlaylistInfo.Companion.serializer();
    }
}
