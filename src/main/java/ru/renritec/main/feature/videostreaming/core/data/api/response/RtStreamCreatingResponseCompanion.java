/*
 * Gives access to the KSerializer of RtStreamCreatingResponse by forwarding to its Companion
 * object.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.response;

import kotlinx.serialization.KSerializer;

public final class RtStreamCreatingResponseCompanion {
   public final KSerializer serializer() {
      return RtStreamCreatingResponse.Companion.serializer();
   }
}
