/*
 * Returns the KSerializer for SubscriptionsPageResponse, delegating each call to the companion
 * object of that class.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model;

import kotlinx.serialization.KSerializer;

public final class SubscriptionsPageResponseSerializer {
   public final KSerializer<SubscriptionsPageResponse> serializer() {
      return SubscriptionsPageResponse.Companion.serializer();
   }
}
