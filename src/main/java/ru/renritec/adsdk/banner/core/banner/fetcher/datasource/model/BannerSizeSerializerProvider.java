/*
 * Hands out the kotlinx.serialization serializer for BannerSize, nested in BannerDTO.AdContent,
 * taken from its companion object.
 */
package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model;

import kotlinx.serialization.KSerializer;

public final class BannerSizeSerializerProvider {
    public final KSerializer serializer() {
        return BannerDTO.AdContent.BannerSize.Companion.serializer();
    }
}
