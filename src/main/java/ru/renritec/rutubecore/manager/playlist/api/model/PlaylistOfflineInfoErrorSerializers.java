/*
 * Returns the kotlinx.serialization serializer for PlaylistOfflineInfoError by delegating to its
 * companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class PlaylistOfflineInfoErrorSerializers {
    public final KSerializer serializer() {
        return PlaylistOfflineInfoError.Companion.serializer();
    }
}
