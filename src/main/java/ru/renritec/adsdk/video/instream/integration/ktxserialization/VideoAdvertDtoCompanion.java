/*
 * Exposes the KSerializer for AdSdkVideoAdvertDto by forwarding to its Companion object.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class VideoAdvertDtoCompanion {
    public final KSerializer serializer() {
        return AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.Companion.serializer();
    }
}
