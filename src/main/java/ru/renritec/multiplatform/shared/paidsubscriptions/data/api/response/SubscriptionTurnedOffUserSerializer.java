/*
 * Returns the KSerializer for User, nested under SubscriptionTurnedOffResponse and its Results
 * type, via User's companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class SubscriptionTurnedOffUserSerializer {
   public final KSerializer<SubscriptionTurnedOffResponse.Results.User> serializer() {
      return SubscriptionTurnedOffResponse.Results.User.Companion.serializer();
   }
}
