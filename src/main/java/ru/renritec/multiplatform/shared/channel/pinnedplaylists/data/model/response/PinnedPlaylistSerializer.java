/*
 * Returns the KSerializer for PinnedPlaylistsResponse's nested Playlist type, taken straight from
 * that type's companion object.
 */
package ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response;

import kotlinx.serialization.KSerializer;

public final class PinnedPlaylistSerializer {
   public final KSerializer<PinnedPlaylistsResponse.Playlist> serializer() {
      return PinnedPlaylistsResponse.Playlist.Companion.serializer();
   }
}
