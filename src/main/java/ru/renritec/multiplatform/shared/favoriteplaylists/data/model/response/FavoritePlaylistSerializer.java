/*
 * Returns FavoritePlaylist's KSerializer, taken on every call from the companion object of
 * FavoritePlaylist.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response;

import kotlinx.serialization.KSerializer;

public final class FavoritePlaylistSerializer {
   public final KSerializer<FavoritePlaylist> serializer() {
      return FavoritePlaylist.Companion.serializer();
   }
}
