/*
 * Returns the kotlinx.serialization KSerializer of VideoSessionResponse by delegating to its
 * Companion.
 */
package ru.renritec.main.feature.videouploader.repository.api.response;

import kotlinx.serialization.KSerializer;

public final class VideoSessionResponseCompanion {
   public final KSerializer serializer() {
      return VideoSessionResponse.Companion.serializer();
   }
}
