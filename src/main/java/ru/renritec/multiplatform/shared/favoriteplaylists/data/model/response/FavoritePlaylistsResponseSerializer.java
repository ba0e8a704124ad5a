/*
 * Returns the KSerializer for FavoritePlaylistsResponse by forwarding each call to that class's
 * companion object.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response;

import kotlinx.serialization.KSerializer;

public final class FavoritePlaylistsResponseSerializer {
   public final KSerializer<FavoritePlaylistsResponse> serializer() {
      return FavoritePlaylistsResponse.Companion.serializer();
   }
}
