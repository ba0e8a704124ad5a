/*
 * Gson model of a banner response: tracking entries, creative, campaign and owner ids, ad content
 * with its size, and ad labeling with advertiser details.
 */
package ru.renritec.adsdk.banner.internal.banner.fetcher.datasource.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON gives null; several Kotlin names differ
 * from their JSON keys, e.g. tracking becomes analytics.
 */
internal data class BannerDTO(
    @SerializedName("tracking") val analytics: List<Stat>? = null,
    @SerializedName("creative_id") val creativeId: String? = null,
    @SerializedName("campaign_id") val campaignId: String? = null,
    @SerializedName("owner_id") val ownerId: String? = null,
    @SerializedName("ad_content") val adContent: AdContent? = null,
    @SerializedName("ad_labeling") val adLabeling: AdLabeling? = null,
) {
    /**
     * One tracking entry: the JSON name key is held as trigger, paired with a URL template.
     */
    data class Stat(
        @SerializedName("name") val trigger: String? = null,
        @SerializedName("url_template") val urlTemplate: String? = null,
    )

    data class AdContent(
        @SerializedName("banner_type") val bannerType: String? = null,
        @SerializedName("banner_size") val bannerSize: BannerSize? = null,
        @SerializedName("content") val content: String? = null,
    ) {
        data class BannerSize(
            @SerializedName("width") val widthDp: Int? = null,
            @SerializedName("height") val heightDp: Int? = null,
        )
    }

    data class AdLabeling(
        @SerializedName("title") val title: String? = null,
        @SerializedName("age_restriction") val ageRestriction: String? = null,
        @SerializedName("nroa") val advertiserInfo: AdvertiserInfo? = null,
    ) {
        /**
         * Read from the nroa object; client_name maps to advertiser and client_inn to inn.
         */
        data class AdvertiserInfo(
            @SerializedName("erid") val erid: String? = null,
            @SerializedName("client_name") val advertiser: String? = null,
            @SerializedName("client_inn") val inn: String? = null,
        )
    }
}
