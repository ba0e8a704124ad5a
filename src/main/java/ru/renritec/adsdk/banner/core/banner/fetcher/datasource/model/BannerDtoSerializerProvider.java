/*
 * Hands out the kotlinx.serialization serializer for the top-level BannerDTO, taken from its
 * companion object.
 */
package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model;

import kotlinx.serialization.KSerializer;

public final class BannerDtoSerializerProvider {
    public final KSerializer serializer() {
        return BannerDTO.Companion.serializer();
    }
}
