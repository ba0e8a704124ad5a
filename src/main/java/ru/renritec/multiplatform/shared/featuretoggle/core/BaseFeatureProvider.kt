/*
 * Supplies the shared half of the feature providers. A few core flags and the onboarding config
 * are read from the RemoteConfig through getValue, while the rest fixed here return false, zero or
 * an empty string without consulting any remote key. Subclasses add the remaining
 * CoreFeatureProvider members and read their own toggles through the same getValue.
 */
package ru.renritec.multiplatform.shared.featuretoggle.core

import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

abstract class BaseFeatureProvider(
    @JvmField val remoteConfig: RemoteConfig
) : CoreFeatureProvider {

    override fun getIsPlaylistsEnabled(): Boolean =
        getValue(CoreFeatureToggle.ANDROID_PLAYLIST_ENABLED)

    // The main onboarding's pages: the core config the onboarding screen reads.
    override val androidOnboardingInfo: String
        get() = getValue(CoreConfigData.ANDROID_ONBOARDING_SCREEN)

    override val broadcastChatConfig: String
        get() = ""

    override fun getIsVideoPositionFeatureEnabled(): Boolean =
        getValue(CoreFeatureToggle.GET_VIDEO_POSITION)

    /**
     * Fixed off for every subclass unless it overrides this, whatever the remote config holds.
     */
    override fun getIsLiveStreamingFeatureEnabled(): Boolean = false

    override fun getIsOfflineDownloadEnabled(): Boolean = false

    override val shopIdPaymentWebView: Int
        get() = 0

    override val isNetworkMonitorWidgetEnabled: Boolean
        get() = false

    override val isShortFeedSdkEnabled: Boolean
        get() = false

    override val isShortsAutoScrollEnabled: Boolean
        get() = false

    override val isShortsTabEnabled: Boolean
        get() = false

    override fun isMinidramaEnabled(): Boolean = false

    /**
     * Lets callers that hold only a CoreFeatureProvider read any feature through the same path as
     * the subclasses.
     */
    override fun <T : Any> getCoreFeature(feature: FeatureData<T>): T = getValue(feature)

    /**
     * The single read path to the remote config; the result type follows the FeatureData, so a
     * Boolean toggle yields Boolean and a String config yields String.
     */
    fun <T : Any> getValue(feature: FeatureData<T>): T {
        return remoteConfig.getFeatureValue(feature)
    }
}
