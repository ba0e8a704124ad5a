/*
 * Returns the KSerializer for DisplayInfo, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and SubscriptionInfo, by delegating to its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class DisplayInfoSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.SubscriptionInfo.DisplayInfo> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.SubscriptionInfo.DisplayInfo.Companion.serializer();
   }
}
