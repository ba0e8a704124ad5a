/*
 * Returns the kotlinx.serialization KSerializer of SavedWorkersInfos by delegating to its
 * Companion.
 */
package ru.renritec.main.feature.videouploader.repository.storages;

import kotlinx.serialization.KSerializer;

public final class SavedWorkersInfosCompanion {
   public final KSerializer serializer() {
      return SavedWorkersInfos.Companion.serializer();
   }
}
