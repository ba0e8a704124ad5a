/*
 * Returns the KSerializer for RecoverySubscriptionRequest, delegating each call to that request
 * class's companion object.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request;

import kotlinx.serialization.KSerializer;

public final class RecoverySubscriptionRequestSerializer {
   public final KSerializer<RecoverySubscriptionRequest> serializer() {
      return RecoverySubscriptionRequest.Companion.serializer();
   }
}
