/*
 * Returns the KSerializer for DonationByWalletResponse, fetched on each call from that class's
 * companion object.
 */
package ru.renritec.multiplatform.shared.donatebutton.data;

import kotlinx.serialization.KSerializer;

public final class DonationByWalletResponseSerializer {
   public final KSerializer<DonationByWalletResponse> serializer() {
      return DonationByWalletResponse.Companion.serializer();
   }
}
