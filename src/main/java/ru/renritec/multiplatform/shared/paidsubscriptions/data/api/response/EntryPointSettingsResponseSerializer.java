/*
 * Returns the KSerializer for EntryPointSettingsResponse, forwarding each call to the companion
 * object of that class.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response;

import kotlinx.serialization.KSerializer;

public final class EntryPointSettingsResponseSerializer {
   public final KSerializer<EntryPointSettingsResponse> serializer() {
      return EntryPointSettingsResponse.Companion.serializer();
   }
}
