/*
 * Returns the KSerializer for MainPrice, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and Tariff, via its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class MainPriceSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.MainPrice> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.MainPrice.Companion.serializer();
   }
}
