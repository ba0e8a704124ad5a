/*
 * Hands out the kotlinx.serialization serializer that BannerDTO.Stat exposes through its companion
 * object.
 */
package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model;

import kotlinx.serialization.KSerializer;

public final class StatSerializerProvider {
    public final KSerializer serializer() {
        return BannerDTO.Stat.Companion.serializer();
    }
}
