/*
 * Returns the kotlinx.serialization KSerializer of StreamConfiguration by delegating to its
 * Companion.
 */
package ru.renritec.main.feature.videostreaming.runtime;

import kotlinx.serialization.KSerializer;

public final class StreamConfigurationCompanion {
   public final KSerializer serializer() {
      return StreamConfiguration.Companion.serializer();
   }
}
