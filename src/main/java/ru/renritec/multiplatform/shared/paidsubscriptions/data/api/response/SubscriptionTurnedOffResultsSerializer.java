/*
 * Returns the KSerializer for the Results type nested in SubscriptionTurnedOffResponse, taken from
 * Results' companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class SubscriptionTurnedOffResultsSerializer {
   public final KSerializer<SubscriptionTurnedOffResponse.Results> serializer() {
      return SubscriptionTurnedOffResponse.Results.Companion.serializer();
   }
}
