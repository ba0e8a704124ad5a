/*
 * Gives access to the KSerializer of StreamingInfoResponse by forwarding to its Companion object.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.response;

import kotlinx.serialization.KSerializer;

public final class StreamingInfoResponseCompanion {
   public final KSerializer serializer() {
      return StreamingInfoResponse.Companion.serializer();
   }
}
