/*
 * Returns the KSerializer of PinnedPlaylistsResponse, which is imported from a different package,
 * by delegating to that type's companion object.
 */
package ru.renritec.showcase.data.model.profile.pinnedplaylists;

import kotlinx.serialization.KSerializer;
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response.PinnedPlaylistsResponse;

public final class PinnedPlaylistsResponseCompanion {

    public final KSerializer serializer() {
        return PinnedPlaylistsResponse.Companion.serializer();
    }
}
