/*
 * Single object that holds the fixed values of this TV flavour: feed platform names, keys, shop
 * ids, request parameters, the user agent prefix and feature switches. Each property is a getter
 * that returns a constant, so nothing is stored and nothing changes at runtime.
 */
package ru.renritec.app.config

import ru.renritec.rutubecore.flavour.FlavourConfig

object FlavourConfigImpl : FlavourConfig {
    override val feedPlatform: String
        get() = "smarttv2024"

    /**
     * Returns the same string as feedPlatform, so BaseAppConfig gives the same value in DEV as in
     * the other environments.
     */
    override val feedPlatform2010: String
        get() = "smarttv2024"

    val yandexAppmetrikaApiKey: String
        get() = "YOUR_APPMETRICA_API_KEY"

    val yandexMetricsNewAnalyticsApiKey: String
        get() = "YOUR_NEW_ANALYTICS_API_KEY"

    override val endpontGetParams: Map<String, String>
        get() = mapOf("client" to "tv")
    override val userAgentPrefix: String
        get() = "RenritecTVBlackAndroid"
    override val appType: String
        get() = "TV"
    override val platformType: String
        get() = "smart_tv"
    val platformClient: String
        get() = "android_tv"
    val shopId: String
        get() = "YOUR_SHOP_ID"
    val devShopId: String
        get() = "YOUR_DEV_SHOP_ID"
    override fun getIsPhotoPickerEnabled(): Boolean = true
    override val isAllowVideoInfoInCard: Boolean
        get() = false
    override val isRegistrationAllowed: Boolean
        get() = false
}
