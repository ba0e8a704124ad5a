/*
 * Exposes core flags and config strings; only androidAppSuggestRate has a default, cast from its
 * CoreConfigData entry.
 */
package ru.renritec.featuretoggle.core

interface CoreFeatureProvider {

    val recommendationParams: String

    val androidPromoInfo: String

    val androidAppSuggestRate: String
        get() = CoreConfigData.ANDROID_APP_SUGGEST_RATE.defaultValue as String

    fun getBroadcastChatConfig(): String

    fun getIsPlaylistsEnabled(): Boolean

    fun getIsLiveStreamingFeatureEnabled(): Boolean

    fun getIsNewUploadFeatureEnabled(): Boolean
}
