/*
 * Returns the KSerializer for ImageProductInfo, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and ProductInfo, by delegating to its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class ImageProductInfoSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.ImageProductInfo> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.ImageProductInfo.Companion.serializer();
   }
}
