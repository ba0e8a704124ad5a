/*
 * Returns the KSerializer for LandingInfo, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and ProductInfo, taken from its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class LandingInfoSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.LandingInfo> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.LandingInfo.Companion.serializer();
   }
}
