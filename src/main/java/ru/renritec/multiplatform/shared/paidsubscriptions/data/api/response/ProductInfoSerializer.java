/*
 * Returns the KSerializer for ProductInfo, nested under PaidSubscriptionsResponseV5 and
 * PaidSubscriptionsInfo, by delegating to its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class ProductInfoSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.Companion.serializer();
   }
}
