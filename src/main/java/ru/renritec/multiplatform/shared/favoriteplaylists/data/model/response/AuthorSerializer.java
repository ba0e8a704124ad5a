/*
 * Returns the KSerializer for Author by delegating each call to Author's companion object.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response;

import kotlinx.serialization.KSerializer;

public final class AuthorSerializer {
   public final KSerializer<Author> serializer() {
      return Author.Companion.serializer();
   }
}
