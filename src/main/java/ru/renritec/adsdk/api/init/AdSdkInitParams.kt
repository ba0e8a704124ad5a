package ru.renritec.adsdk.api.init

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.addon.AdSdkAddon

/**
 * Init-time registrations: addons of any AdSdkAddon subtype and a MediaItem-to-content-id
 * function.
 */
interface AdSdkInitParams {

    /**
     * Регистрация аддона.
     * Используется для предоставления возможности общения с кодом приложения
     * для каких-то специальных случаев.
     */
    fun <T: AdSdkAddon> addAddon(addon: T)

    /**
     * Регистрация функции, вычисляющей id контента по медиа-объекту.
     */
    fun setVideoIdGetter(videoIdGetter: (MediaItem) -> String)
}
