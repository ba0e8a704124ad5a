/*
 * Returns the kotlinx.serialization serializer for AdSdkPositionRuleDto, nested inside
 * AdSdkBlockDto, taken from its companion object.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdSdkPositionRuleDtoSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkPositionRuleDto.Companion.serializer();
    }
}
