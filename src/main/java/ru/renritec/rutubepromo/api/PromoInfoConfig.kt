package ru.renritec.rutubepromo.api

import java.io.Serializable

/**
 * A promo screen's config, written from its callers (no file held it): the show resolver reads
 * its splash type and version, the kids fullscreen promo its texts, picture and store link from the
 * fragment's arguments.
 */
data class PromoInfoConfig(
    val splashType: String? = null,
    val versionCode: String? = null,
    val image: String? = null,
    val title: String? = null,
    val description: String? = null,
    val btnText: String? = null,
    val storeUrl: String? = null,
    // The picture's urls by format (the debug panel's PromoController fills them from its url list).
    val thumbUrl: String? = null,
    val webpThumbUrl: String? = null,
    val lottie70Url: String? = null,
    val geminiUrl: String? = null,
    val avifThumbUrl: String? = null,
) : Serializable
