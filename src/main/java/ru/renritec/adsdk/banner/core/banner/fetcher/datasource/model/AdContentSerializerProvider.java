/*
 * Hands out the kotlinx.serialization serializer that BannerDTO.AdContent exposes through its
 * companion object.
 */
package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model;

import kotlinx.serialization.KSerializer;

public final class AdContentSerializerProvider {
    public final KSerializer serializer() {
        return BannerDTO.AdContent.Companion.serializer();
    }
}
