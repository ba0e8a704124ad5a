/*
 * Wraps one named settings store with typed getters and setters for six keys, which hold
 * codec-support flags, 4K flags and maximum heights. Getters return null for a key that was never
 * written. MediaSupportProviderImpl treats that null as the signal to run a live check and then
 * call the matching setter.
 */
package ru.renritec.player.mediasupportprovider

import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * Вспомогательный класс для работы с local-storage.
 * Хранит результаты проверихода поддержек разрешений.
 */
class MediaSupportStorage(settingsProvider: SettingsProvider) {

    /**
     * The lazy delegate defers settingsProvider.getSettings until the first get or put, so
     * constructing this class does not open the store.
     */
    private val settings: DataStoreSettings by lazy {
        settingsProvider.getSettings(MEDIA_SUPPORT_PROVIDER_STORAGE_NAME, false)
    }

    /**
     * Returns null rather than false for an absent key, so "never checked" stays distinct from
     * "checked and unsupported".
     */
    fun isAv1CodecSupported(): Boolean? {
        return settings.getBooleanOrNull(PROPERTY_IS_AV1_SUPPORT)
    }

    fun setAv1CodecSupported(isSupported: Boolean) {
        settings.putBoolean(PROPERTY_IS_AV1_SUPPORT, isSupported)
    }

    fun is4kAv1ResolutionSupported(): Boolean? {
        return settings.getBooleanOrNull(PROPERTY_IS_4K_AV1_SUPPORT)
    }

    fun set4kAv1ResolutionSupported(isSupported: Boolean) {
        settings.putBoolean(PROPERTY_IS_4K_AV1_SUPPORT, isSupported)
    }

    fun is4kAvcH264ResolutionSupported(): Boolean? {
        return settings.getBooleanOrNull(PROPERTY_IS_4K_AVC_H264_SUPPORT)
    }

    fun set4kAvcH264ResolutionSupported(isSupported: Boolean) {
        settings.putBoolean(PROPERTY_IS_4K_AVC_H264_SUPPORT, isSupported)
    }

    /**
     * Heights are stored as plain pixel counts. Turning them into resolution marks is left to the
     * caller.
     */
    fun getAv1MaxHeightPixels(): Int? {
        return settings.getIntOrNull(PROPERTY_AV1_MAX_RESOLUTION_HEIGHT)
    }

    fun setAv1MaxHeightPixels(heightPixels: Int) {
        settings.putInt(PROPERTY_AV1_MAX_RESOLUTION_HEIGHT, heightPixels)
    }

    fun getAvcH264MaxHeightPixels(): Int? {
        return settings.getIntOrNull(PROPERTY_AVC_H264_MAX_RESOLUTION_HEIGHT)
    }

    fun setAvcH264MaxHeightPixels(heightPixels: Int) {
        settings.putInt(PROPERTY_AVC_H264_MAX_RESOLUTION_HEIGHT, heightPixels)
    }

    companion object {
        /**
         * Renaming the store or any key makes earlier saved values unreadable: reads return null
         * and the live checks run again.
         */
        private const val MEDIA_SUPPORT_PROVIDER_STORAGE_NAME = "media_support_provider_storage"
        private const val PROPERTY_IS_AV1_SUPPORT = "av1_decoder_supported"
        private const val PROPERTY_IS_4K_AV1_SUPPORT = "4K_av1_supported"
        private const val PROPERTY_IS_4K_AVC_H264_SUPPORT = "4K_avc_h264_supported"
        private const val PROPERTY_AV1_MAX_RESOLUTION_HEIGHT = "av1_max_height_pixels"
        private const val PROPERTY_AVC_H264_MAX_RESOLUTION_HEIGHT = "avc_h264_max_height_pixels"
    }
}
