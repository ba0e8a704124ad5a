/*
 * Returns the kotlinx.serialization serializer that AdSdkRuleDto exposes through its companion
 * object.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdSdkRuleDtoSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkAdRuleDto.AdSdkRuleDto.Companion.serializer();
    }
}
