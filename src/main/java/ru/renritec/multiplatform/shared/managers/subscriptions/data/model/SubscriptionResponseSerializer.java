/*
 * Returns the KSerializer for SubscriptionResponse, delegating each call to the companion object
 * of that class.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model;

import kotlinx.serialization.KSerializer;

public final class SubscriptionResponseSerializer {
   public final KSerializer<SubscriptionResponse> serializer() {
      return SubscriptionResponse.Companion.serializer();
   }
}
