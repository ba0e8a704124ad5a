/*
 * Returns the KSerializer for CancelPaidSubscriptionRequest, delegating each call to that request
 * class's companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request;

import kotlinx.serialization.KSerializer;

public final class CancelPaidSubscriptionRequestSerializer {
   public final KSerializer<CancelPaidSubscriptionRequest> serializer() {
      return CancelPaidSubscriptionRequest.Companion.serializer();
   }
}
