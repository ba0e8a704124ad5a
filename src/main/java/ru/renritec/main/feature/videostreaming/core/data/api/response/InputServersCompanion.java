/*
 * Returns the kotlinx.serialization KSerializer of InputServers by delegating to its Companion.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.response;

import kotlinx.serialization.KSerializer;

public final class InputServersCompanion {
   public final KSerializer serializer() {
      return InputServers.Companion.serializer();
   }
}
