/*
 * Returns the kotlinx.serialization serializer that AdSdkConfigDto exposes through its companion
 * object.
 */
package ru.renritec.adsdk.common.onlineconfig.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdSdkConfigDtoSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkConfigDto.Companion.serializer();
    }
}
