/*
 * Completes the TV provider on top of BaseFeatureProvider by mapping the remaining core members to
 * TV toggles read through getValue. It fixes the rate-us config and the GID SDK flag here. When
 * the remote recommendation query is empty, it substitutes the built-in one from ConfigData.
 */
package ru.renritec.multiplatform.shared.featuretoggle.tv

import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.BaseFeatureProvider

internal class FeatureProviderImpl(
    remoteConfig: RemoteConfig
) : BaseFeatureProvider(remoteConfig), FeatureProvider {

    override val rateUsConfig: String
        get() = ""

    override val isAndroidTvAudioWatermarksEnabled: Boolean
        get() = getValue(FeatureToggle.ANDROID_TV_AUDIO_WATERMARKS_ENABLED)

    // Falls back to the built-in default when the remote value is empty
    override val recommendationParams: String
        get() = getValue(ConfigData.TV_NEW_RECOMENDATION_LIST).ifEmpty { ConfigData.TV_NEW_RECOMENDATION_LIST.defaultValue }

    /**
     * AD_SDK is declared in FeatureToggle with a default of true.
     */
    override fun getIsEnableAdSdk(): Boolean = getValue(FeatureToggle.AD_SDK)

    override val isInAppSubscriptionPaymentEnabled: Boolean
        get() = getValue(FeatureToggle.ANDROID_IN_APP_SUBSCRIPTION_PAYMENT_TV)

    override val isAndroidTvNotificationUpdateEnabled: Boolean
        get() = getValue(FeatureToggle.ANDROID_TV_NOTIFICATION_UPDATE_ENABLED)

    /**
     * Fixed off on TV; no remote key backs this flag.
     */
    override val isGidSdkEnabled: Boolean
        get() = false

    /**
     * This toggle is declared with a default of false in FeatureToggle.
     */
    override val isSendBigImageInfoToAnalytics: Boolean
        get() = getValue(FeatureToggle.ANDROID_TV_SENDING_BIG_IMAGE_INFO_TO_ANALYTICS)
}
