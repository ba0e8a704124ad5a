/*
 * Hands out the kotlinx.serialization KSerializer for FillDataVideoResponse by forwarding to its
 * Companion.
 */
package ru.renritec.main.feature.videouploader.repository.api.response;

import kotlinx.serialization.KSerializer;

public final class FillDataVideoResponseCompanion {
   public final KSerializer serializer() {
      return FillDataVideoResponse.Companion.serializer();
   }
}
