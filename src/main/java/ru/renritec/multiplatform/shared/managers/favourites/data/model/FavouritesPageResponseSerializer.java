/*
 * Returns the KSerializer for FavouritesPageResponse by forwarding each call to its companion
 * object's serializer method.
 */
package ru.renritec.multiplatform.shared.managers.favourites.data.model;

import kotlinx.serialization.KSerializer;

public final class FavouritesPageResponseSerializer {
   public final KSerializer<FavouritesPageResponse> serializer() {
      return FavouritesPageResponse.Companion.serializer();
   }
}
