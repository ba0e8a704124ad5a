/*
 * Returns the KSerializer for AdSdkAdvertResponseDto, taken directly from
 * AdSdkAdvertResponseDto.Companion.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdvertResponseDtoCompanion {
    public final KSerializer serializer() {
        return AdSdkAdvertResponseDto.Companion.serializer();
    }
}
