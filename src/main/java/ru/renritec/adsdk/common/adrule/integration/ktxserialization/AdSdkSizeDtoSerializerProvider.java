/*
 * Returns the kotlinx.serialization serializer for AdSdkSizeDto, nested inside AdSdkBlockDto,
 * taken from its companion.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdSdkSizeDtoSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkSizeDto.Companion.serializer();
    }
}
