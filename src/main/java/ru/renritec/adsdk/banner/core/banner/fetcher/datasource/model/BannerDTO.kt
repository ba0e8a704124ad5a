/*
 * Describes a banner response for kotlinx.serialization, mapping snake_case JSON keys onto Kotlin
 * properties. Every property is nullable and defaults to null, so an absent key or an explicit
 * JSON null decodes without error. The nested classes mirror the nested JSON objects: ad content
 * with its size, labeling with advertiser details, and a list of tracking entries.
 */
package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class BannerDTO(
    @SerialName("tracking") val analytics: List<Stat>? = null,
    @SerialName("creative_id") val creativeId: String? = null,
    @SerialName("campaign_id") val campaignId: String? = null,
    @SerialName("owner_id") val ownerId: String? = null,
    @SerialName("ad_content") val adContent: AdContent? = null,
    @SerialName("ad_labeling") val adLabeling: AdLabeling? = null,
) {

    @Serializable
    public data class AdContent(
        @SerialName("banner_type") val bannerType: String? = null,
        @SerialName("banner_size") val bannerSize: BannerSize? = null,
        @SerialName("content") val content: String? = null,
    ) {

        @Serializable
        public data class BannerSize(
            @SerialName("width") val widthDp: Int? = null,
            @SerialName("height") val heightDp: Int? = null,
        )
    }

    @Serializable
    public data class AdLabeling(
        @SerialName("title") val title: String? = null,
        @SerialName("age_restriction") val ageRestriction: String? = null,
        @SerialName("nroa") val advertiserInfo: AdvertiserInfo? = null,
    ) {
        /**
         * Decoded from the JSON key "nroa". Each SerialName fixes the wire key, so renaming a
         * property here does not change the format.
         */
        @Serializable
        public data class AdvertiserInfo(
            @SerialName("erid") val erid: String? = null,
            @SerialName("client_name") val advertiser: String? = null,
            @SerialName("client_inn") val inn: String? = null,
        )
    }

    /**
     * The JSON "name" field is read into trigger; it sits next to a URL template.
     */
    @Serializable
    public data class Stat(
        @SerialName("name") val trigger: String? = null,
        @SerialName("url_template") val urlTemplate: String? = null,
    )
}
