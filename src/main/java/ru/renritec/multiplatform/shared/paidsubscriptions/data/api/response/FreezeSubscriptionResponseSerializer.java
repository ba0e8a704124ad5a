/*
 * Returns the KSerializer for FreezeSubscriptionResponse, forwarding each call to the companion
 * object of that class.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class FreezeSubscriptionResponseSerializer {
   public final KSerializer<FreezeSubscriptionResponse> serializer() {
      return FreezeSubscriptionResponse.Companion.serializer();
   }
}
