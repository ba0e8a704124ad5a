/*
 * Returns the KSerializer for PaidSubscriptionsInfo, the type nested directly in
 * PaidSubscriptionsResponseV5, via its companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class PaidSubscriptionsInfoSerializer {
   public final KSerializer<PaidSubscriptionsResponseV5.PaidSubscriptionsInfo> serializer() {
      return PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Companion.serializer();
   }
}
