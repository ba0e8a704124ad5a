/*
 * Returns the kotlinx.serialization serializer for AdSdkTemplateDto, nested inside AdSdkBlockDto,
 * taken from its companion.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdSdkTemplateDtoSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkTemplateDto.Companion.serializer();
    }
}
