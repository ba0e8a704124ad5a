/*
 * Returns the KSerializer for TurnOffSubscriptionRequest, delegating each call to that class's
 * companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request;

import kotlinx.serialization.KSerializer;

public final class TurnOffSubscriptionRequestSerializer {
   public final KSerializer<TurnOffSubscriptionRequest> serializer() {
      return TurnOffSubscriptionRequest.Companion.serializer();
   }
}
