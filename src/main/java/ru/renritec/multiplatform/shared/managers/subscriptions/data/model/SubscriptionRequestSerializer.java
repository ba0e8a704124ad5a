/*
 * Returns the KSerializer for SubscriptionRequest, delegating each call to the companion object of
 * that class.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model;

import kotlinx.serialization.KSerializer;

public final class SubscriptionRequestSerializer {
   public final KSerializer<SubscriptionRequest> serializer() {
      return SubscriptionRequest.Companion.serializer();
   }
}
