/*
 * Returns the KSerializer for AdSdkAdBreakDto by delegating to the Companion of that nested class.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdBreakDtoCompanion {
    public final KSerializer serializer() {
        return AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.Companion.serializer();
    }
}
