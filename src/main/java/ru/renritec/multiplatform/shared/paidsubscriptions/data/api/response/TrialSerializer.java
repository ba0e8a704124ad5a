/*
 * Returns the KSerializer for Trial, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and Tariff, via its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class TrialSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.Trial> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.Trial.Companion.serializer();
   }
}
