/*
 * Gson reads a banner ad response into these nested data classes, matching each JSON key through
 * its SerializedName annotation. Every property is nullable with a null default, so a key missing
 * from the JSON leaves that property null. The nesting mirrors the JSON: ad content with its size,
 * labeling with advertiser details, and a list of tracking entries.
 */
package ru.renritec.adsdk.banner.internal.banner.datasource.model

import com.google.gson.annotations.SerializedName

internal data class BannerResponse(
    @SerializedName("tracking")
    val tracking: List<Stat>? = null,
    @SerializedName("creative_id")
    val creativeId: String? = null,
    @SerializedName("campaign_id")
    val campaignId: String? = null,
    @SerializedName("owner_id")
    val ownerId: String? = null,
    @SerializedName("ad_content")
    val adContent: AdContent? = null,
    @SerializedName("ad_labeling")
    val adLabeling: AdLabeling? = null,
) {

    /**
     * The banner type stays a plain string, so no set of allowed values is checked here.
     */
    data class AdContent(
        @SerializedName("banner_type")
        val bannerType: String? = null,
        @SerializedName("banner_size")
        val bannerSize: BannerSize? = null,
        @SerializedName("content")
        val content: String? = null,
    ) {
        /**
         * The width and height keys fill Dp-named properties, and no unit conversion happens here.
         */
        data class BannerSize(
            @SerializedName("width")
            val widthDp: Int? = null,
            @SerializedName("height")
            val heightDp: Int? = null,
        )
    }

    data class AdLabeling(
        @SerializedName("title")
        val title:            String? = null,
        @SerializedName("age_restriction")
        val ageRestriction: String? = null,
        @SerializedName("nroa")
        val advertiserInfo: AdvertiserInfo? = null,
    ) {

        data class AdvertiserInfo(
            @SerializedName("erid")            val erid: String? = null,
            @SerializedName("client_name") val advertiser: String? = null,
            @SerializedName("client_inn")      val inn: String? = null,
        )
    }

    /**
     * The name key fills trigger, and the URL template is stored exactly as received.
     */
    data class Stat(
        @SerializedName("name")
        val trigger: String? = null,
        @SerializedName("url_template")
        val urlTemplate: String? = null,
    )
}
