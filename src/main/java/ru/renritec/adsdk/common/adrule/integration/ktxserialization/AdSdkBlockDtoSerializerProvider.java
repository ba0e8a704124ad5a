/*
 * Returns the kotlinx.serialization serializer for AdSdkBlockDto, taken from that nested type's
 * companion object.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdSdkBlockDtoSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.Companion.serializer();
    }
}
