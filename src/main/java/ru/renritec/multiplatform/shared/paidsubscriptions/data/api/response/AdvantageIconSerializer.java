/*
 * Returns the KSerializer for AdvantageIcon, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and ProductInfo, taken from its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class AdvantageIconSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.AdvantageIcon> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.AdvantageIcon.Companion.serializer();
   }
}
