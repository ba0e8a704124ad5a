/*
 * Returns the kotlinx.serialization serializer that AdSdkConfigDto.Feature exposes through its
 * companion object.
 */
package ru.renritec.adsdk.common.onlineconfig.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class FeatureSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkConfigDto.Feature.Companion.serializer();
    }
}
