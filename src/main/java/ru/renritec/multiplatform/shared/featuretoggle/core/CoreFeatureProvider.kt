/*
 * Defines the flags and config strings that every platform provider must answer, mixing getter
 * functions with properties, plus a generic read of any remote-config feature.
 */
package ru.renritec.multiplatform.shared.featuretoggle.core

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

interface CoreFeatureProvider {
    fun getIsPlaylistsEnabled(): Boolean

    fun getIsLiveStreamingFeatureEnabled(): Boolean

    fun getIsOfflineDownloadEnabled(): Boolean

    val androidOnboardingInfo: String

    /**
     * A raw string; the TV provider returns a URL-encoded query of recommendation options, falling
     * back to its built-in default when the remote value is empty.
     */
    val recommendationParams: String

    val broadcastChatConfig: String

    val isGidSdkEnabled: Boolean

    fun getIsVideoPositionFeatureEnabled(): Boolean

    val shopIdPaymentWebView: Int

    val isNetworkMonitorWidgetEnabled: Boolean

    val isShortFeedSdkEnabled: Boolean

    val isShortsAutoScrollEnabled: Boolean

    /** Whether the bottom navigation shows the shorts tab. */
    val isShortsTabEnabled: Boolean

    fun getIsEnableAdSdk(): Boolean

    val isSendBigImageInfoToAnalytics: Boolean

    val isInAppSubscriptionPaymentEnabled: Boolean

    val rateUsConfig: String

    val isAndroidTvNotificationUpdateEnabled: Boolean

    val isAndroidTvAudioWatermarksEnabled: Boolean

    /**
     * Exposed as a function rather than a property; BaseFeatureProvider fixes it to false.
     */
    fun isMinidramaEnabled(): Boolean

    /** The remote config's value of [feature] (the search screen reads its ad code so). */
    fun <T : Any> getCoreFeature(feature: FeatureData<T>): T
}
