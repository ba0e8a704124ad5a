/*
 * Returns the KSerializer for SubscriptionUpdatedResponse, delegating each call to the companion
 * object of that class.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model;

import kotlinx.serialization.KSerializer;

public final class SubscriptionUpdatedResponseSerializer {
   public final KSerializer<SubscriptionUpdatedResponse> serializer() {
      return SubscriptionUpdatedResponse.Companion.serializer();
   }
}
