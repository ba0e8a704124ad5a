/*
 * Returns the KSerializer for ServiceOffer, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and ProductInfo, taken from its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class ServiceOfferSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.ServiceOffer> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.ProductInfo.ServiceOffer.Companion.serializer();
   }
}
