/*
 * Hands out the kotlinx.serialization KSerializer for FillDataVideoRequestBody by forwarding to
 * its Companion.
 */
package ru.renritec.main.feature.videouploader.repository.api.request;

import kotlinx.serialization.KSerializer;

public final class FillDataVideoRequestBodyCompanion {
   public final KSerializer serializer() {
      return FillDataVideoRequestBody.Companion.serializer();
   }
}
