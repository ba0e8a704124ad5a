/*
 * Returns the kotlinx.serialization KSerializer of SavedWorkerInfo by delegating to its Companion.
 */
package ru.renritec.main.feature.videouploader.repository.storages;

import kotlinx.serialization.KSerializer;

public final class SavedWorkerInfoCompanion {
   public final KSerializer serializer() {
      return SavedWorkerInfo.Companion.serializer();
   }
}
