/*
 * Returns the KSerializer for FavoritePlaylistResponse, delegating each call to that class's
 * companion object.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response;

import kotlinx.serialization.KSerializer;

public final class FavoritePlaylistResponseSerializer {
   public final KSerializer<FavoritePlaylistResponse> serializer() {
      return FavoritePlaylistResponse.Companion.serializer();
   }
}
