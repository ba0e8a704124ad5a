package ru.renritec.showcase.data.model.profile.pinnedplaylists;

import kotlinx.serialization.KSerializer;

/**
 * Exposes the generated kotlinx.serialization serializer for PinnedPlaylistsResponse as a shared
 * singleton.
 */
public final class PinnedPlaylistsResponseCompanion {

    public final KSerializer serializer() {
        return PinnedPlaylistsResponse.$serializer.INSTANCE;
    }
}
