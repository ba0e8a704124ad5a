/*
 * Returns the KSerializer for the Yandex subclass of OfflineAnalyticsStatEvent, taken from
 * Yandex's companion object.
 */
package ru.renritec.multiplatform.shared.offlineanalytics;

import kotlinx.serialization.KSerializer;

public final class YandexStatEventSerializer {
   public final KSerializer<OfflineAnalyticsStatEvent.Yandex> serializer() {
      return OfflineAnalyticsStatEvent.Yandex.Companion.serializer();
   }
}
