/*
 * Returns the KSerializer for ImageLandingInfo, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and ProductInfo, by delegating to its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class ImageLandingInfoSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.ImageLandingInfo> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.ImageLandingInfo.Companion.serializer();
   }
}
