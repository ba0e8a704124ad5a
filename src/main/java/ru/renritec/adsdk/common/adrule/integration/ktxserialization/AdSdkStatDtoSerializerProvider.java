/*
 * Returns the kotlinx.serialization serializer that AdSdkStatDto exposes through its companion
 * object.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import kotlinx.serialization.KSerializer;

public final class AdSdkStatDtoSerializerProvider {
    public final KSerializer serializer() {
        return AdSdkAdRuleDto.AdSdkStatDto.Companion.serializer();
    }
}
