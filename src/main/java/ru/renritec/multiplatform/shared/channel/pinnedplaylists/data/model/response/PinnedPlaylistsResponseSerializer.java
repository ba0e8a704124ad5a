/*
 * Returns the KSerializer for PinnedPlaylistsResponse as its companion object supplies it,
 * forwarding each call without building anything here.
 */
package ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response;

import kotlinx.serialization.KSerializer;

public final class PinnedPlaylistsResponseSerializer {
   public final KSerializer<PinnedPlaylistsResponse> serializer() {
      return PinnedPlaylistsResponse.Companion.serializer();
   }
}
