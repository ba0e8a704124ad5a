/*
 * Returns the kotlinx.serialization KSerializer of DeleteVideoResponse by delegating to its
 * Companion.
 */
package ru.renritec.main.feature.videouploader.repository.api.response;

import kotlinx.serialization.KSerializer;

public final class DeleteVideoResponseCompanion {
   public final KSerializer serializer() {
      return DeleteVideoResponse.Companion.serializer();
   }
}
