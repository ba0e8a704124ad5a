/*
 * Returns the kotlinx.serialization serializer for PlaylistOfflineInfoResult by delegating to its
 * companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class PlaylistOfflineInfoResultSerializers {
    public final KSerializer serializer() {
        return PlaylistOfflineInfoResult.Companion.serializer();
    }
}
