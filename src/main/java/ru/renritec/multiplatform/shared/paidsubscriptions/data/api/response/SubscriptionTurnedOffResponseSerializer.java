/*
 * Returns the KSerializer for SubscriptionTurnedOffResponse, forwarding each call to the companion
 * object of that class.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class SubscriptionTurnedOffResponseSerializer {
   public final KSerializer<SubscriptionTurnedOffResponse> serializer() {
      return SubscriptionTurnedOffResponse.Companion.serializer();
   }
}
