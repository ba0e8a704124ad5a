/*
 * Answers the mobile app's feature and config questions by reading one remote-config key per
 * property or method through the inherited getValue. Each getter reads again on every access, and
 * this class keeps no value of its own between calls. The TV-only flags, the VPN banner and the
 * recommendation params return fixed values and read no key.
 */
package ru.renritec.multiplatform.shared.featuretoggle.main

import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.shared.featuretoggle.core.BaseFeatureProvider

/**
 * Mobile provider: reads the mobile toggles and configs; the TV-only flags stay off.
 */
internal class FeatureProviderImpl(
    remoteConfig: RemoteConfig
) : BaseFeatureProvider(remoteConfig), FeatureProvider {

    /**
     * This config and the next are JSON text for the features to decode; ConfigData gives both
     * keys an empty default.
     */
    override val rateUsConfig: String
        get() = getValue(ConfigData.ANDROID_RATE_US_CONFIG)

    override val geolocationDialogConfig: String
        get() = getValue(ConfigData.ANDROID_GEOLOCATION_DIALOG_CONFIG)

    /**
     * Day counts for kept downloads and kept downloaded playlists, read as Int from
     * DataPersistenceConfig keys.
     */
    override val myDownloadsPersistenceDays: Int
        get() = getValue(DataPersistenceConfig.MY_DOWNLOADS_PERSISTENCE_DAYS)

    override val myDownloadsPlaylistPersistenceDays: Int
        get() = getValue(DataPersistenceConfig.MY_DOWNLOADS_PLAYLISTS_PERSISTENCE_DAYS)

    /**
     * No toggle of the mobile lists names the VPN banner, so it stays off.
     */
    override fun getIsVpnBannerFeatureEnabled(): Boolean = false

    /**
     * Generic path for any FeatureData key; the result is typed by the key's own T.
     */
    override fun <T : Any> getFeatureValue(feature: FeatureData<T>): T = getValue(feature)

    /**
     * Fixed empty string; no key is read.
     */
    override val recommendationParams: String
        get() = ""

    override fun getIsEnableAdSdk(): Boolean = getValue(FeatureToggle.AD_SDK)

    override fun getIsLiveStreamingFeatureEnabled(): Boolean = getValue(FeatureToggle.CREATE_STREAM)

    override fun getIsOfflineDownloadEnabled(): Boolean = getValue(FeatureToggle.OFFLINE_DOWNLOAD_ENABLED)

    override val shopIdPaymentWebView: Int
        get() = getValue(WebViewPaymentConfig.WEB_VIEW_PAYMENT_SHOP_ID)

    override val isNetworkMonitorWidgetEnabled: Boolean
        get() = getValue(FeatureToggle.NETWORK_MONITOR_WIDGET)

    override val isShortFeedSdkEnabled: Boolean
        get() = getValue(FeatureToggle.ANDROID_SHORTS_SDK_ENABLED)

    override val isShortsAutoScrollEnabled: Boolean
        get() = getValue(FeatureToggle.ANDROID_SHORTS_AUTOSCROLL_ENABLED)

    override val isInAppSubscriptionPaymentEnabled: Boolean
        get() = getValue(FeatureToggle.ANDROID_IN_APP_SUBSCRIPTION_PAYMENT)

    override val isGidSdkEnabled: Boolean
        get() = getValue(FeatureToggle.GID_SDK_ENABLED)

    override val isSendBigImageInfoToAnalytics: Boolean
        get() = getValue(FeatureToggle.SENDING_BIG_IMAGE_INFO_TO_ANALYTICS)

    /**
     * TV-only flags are fixed off on mobile, whatever the remote config holds.
     */
    override val isAndroidTvNotificationUpdateEnabled: Boolean
        get() = false

    override val isAndroidTvAudioWatermarksEnabled: Boolean
        get() = false
}
