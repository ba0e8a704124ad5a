/*
 * Returns the kotlinx.serialization KSerializer held by AdSdkAdRuleDto's companion object.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdSdkAdRuleDtoSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkAdRuleDto.Companion.serializer();
    }
}
