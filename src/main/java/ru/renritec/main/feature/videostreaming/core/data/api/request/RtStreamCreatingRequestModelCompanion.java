/*
 * Hands out the kotlinx.serialization KSerializer for RtStreamCreatingRequestModel by forwarding
 * to its Companion.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.request;

import kotlinx.serialization.KSerializer;

public final class RtStreamCreatingRequestModelCompanion {
   public final KSerializer serializer() {
      return RtStreamCreatingRequestModel.Companion.serializer();
   }
}
