/*
 * Returns the KSerializer for Tariff, nested under PaidSubscriptionsResponseV5 and
 * PaidSubscriptionsInfo, by delegating to its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class TariffSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.Companion.serializer();
   }
}
