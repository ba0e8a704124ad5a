/*
 * Returns the kotlinx.serialization serializer for Parameter, nested inside
 * AdSdkConfigDto.Feature, taken from its companion.
 */
package ru.renritec.adsdk.common.onlineconfig.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class ParameterSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkConfigDto.Feature.Parameter.Companion.serializer();
    }
}
