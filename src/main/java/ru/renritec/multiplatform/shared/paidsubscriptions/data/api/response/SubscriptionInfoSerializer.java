/*
 * Returns the KSerializer for SubscriptionInfo, nested under PaidSubscriptionsResponseV5 and
 * PaidSubscriptionsInfo, forwarding each call to its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class SubscriptionInfoSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.SubscriptionInfo> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.SubscriptionInfo.Companion.serializer();
   }
}
