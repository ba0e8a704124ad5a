/*
 * Hands out the kotlinx.serialization serializer for the AdvertiserInfo type nested inside
 * BannerDTO.AdLabeling, taken from its companion.
 */
package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model;

import kotlinx.serialization.KSerializer;

public final class AdvertiserInfoSerializerProvider {
    public final KSerializer serializer() {
        return BannerDTO.AdLabeling.AdvertiserInfo.Companion.serializer();
    }
}
