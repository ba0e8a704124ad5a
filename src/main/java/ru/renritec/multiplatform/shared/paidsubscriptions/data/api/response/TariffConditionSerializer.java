/*
 * Returns the KSerializer for Condition, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and Tariff, taken from its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class TariffConditionSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.Condition> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.Condition.Companion.serializer();
   }
}
