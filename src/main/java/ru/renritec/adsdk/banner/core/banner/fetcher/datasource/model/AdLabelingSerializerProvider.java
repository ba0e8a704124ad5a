/*
 * Hands out the kotlinx.serialization serializer that BannerDTO.AdLabeling exposes through its
 * companion object, with no other logic.
 */
package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model;

import kotlinx.serialization.KSerializer;

public final class AdLabelingSerializerProvider {
    public final KSerializer serializer() {
        return BannerDTO.AdLabeling.Companion.serializer();
    }
}
