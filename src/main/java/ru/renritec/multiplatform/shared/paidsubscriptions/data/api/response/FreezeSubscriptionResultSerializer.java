/*
 * Returns the KSerializer for the Result type nested in FreezeSubscriptionResponse, taken from
 * Result's companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class FreezeSubscriptionResultSerializer {
   public final KSerializer<FreezeSubscriptionResponse.Result> serializer() {
      return FreezeSubscriptionResponse.Result.Companion.serializer();
   }
}
