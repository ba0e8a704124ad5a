/*
 * Returns the KSerializer for ImageTariff, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and Tariff, taken from its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class ImageTariffSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.ImageTariff> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.ImageTariff.Companion.serializer();
   }
}
