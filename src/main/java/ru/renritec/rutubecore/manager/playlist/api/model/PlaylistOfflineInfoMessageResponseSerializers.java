/*
 * Returns the kotlinx.serialization serializer for PlaylistOfflineInfoMessageResponse by
 * delegating to its companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class PlaylistOfflineInfoMessageResponseSerializers {
    public final KSerializer serializer() {
        return PlaylistOfflineInfoMessageResponse.Companion.serializer();
    }
}
