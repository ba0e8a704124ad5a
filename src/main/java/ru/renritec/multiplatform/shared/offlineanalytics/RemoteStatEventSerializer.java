/*
 * Returns the KSerializer for the Remote subclass of OfflineAnalyticsStatEvent, taken from
 * Remote's companion object.
 */
package ru.renritec.multiplatform.shared.offlineanalytics;

import kotlinx.serialization.KSerializer;

public final class RemoteStatEventSerializer {
   public final KSerializer<OfflineAnalyticsStatEvent.Remote> serializer() {
      return OfflineAnalyticsStatEvent.Remote.Companion.serializer();
   }
}
