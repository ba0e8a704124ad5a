/*
 * Returns the kotlinx.serialization KSerializer of StreamingSetInfoRequestModel, taken from its
 * Companion on each call.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.request;

import kotlinx.serialization.KSerializer;

public final class StreamingSetInfoRequestModelCompanion {
   public final KSerializer serializer() {
      return StreamingSetInfoRequestModel.Companion.serializer();
   }
}
