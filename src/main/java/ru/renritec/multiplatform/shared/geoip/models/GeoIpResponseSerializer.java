/*
 * Returns the KSerializer for GeoIpResponse, obtained from its companion object on each call.
 */
package ru.renritec.multiplatform.shared.geoip.models;

import kotlinx.serialization.KSerializer;

public final class GeoIpResponseSerializer {
   public final KSerializer<GeoIpResponse> serializer() {
      return GeoIpResponse.Companion.serializer();
   }
}
