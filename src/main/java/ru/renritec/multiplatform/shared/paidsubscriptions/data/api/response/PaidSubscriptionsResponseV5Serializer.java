/*
 * Returns the KSerializer for the top-level PaidSubscriptionsResponseV5 type, forwarding each call
 * to its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class PaidSubscriptionsResponseV5Serializer {
   public final KSerializer<PaidSubscriptionsResponseV5> serializer() {
      return PaidSubscriptionsResponseV5.Companion.serializer();
   }
}
