/*
 * Delegates to the Companion of AdSdkUrlElementDto so callers get the KSerializer of that class.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class UrlElementDtoCompanion {
    public final KSerializer serializer() {
        return AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkUrlElementDto.Companion.serializer();
    }
}
