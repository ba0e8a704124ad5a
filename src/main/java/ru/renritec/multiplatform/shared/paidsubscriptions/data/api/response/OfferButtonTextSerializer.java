/*
 * Returns the KSerializer for OfferButtonText, nested under PaidSubscriptionsResponseV5,
 * PaidSubscriptionsInfo and Tariff, taken from its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class OfferButtonTextSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.OfferButtonText> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff.OfferButtonText.Companion.serializer();
   }
}
