package ru.renritec.adsdk.backend.service.config

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask

/**
 * Неизменяемое подмножество [ConfigDBMutable]
 */
internal interface ConfigDB {
    /**
     * StateFlow skips values equal to the current one, so setting the same getter instance again
     * emits nothing.
     */
    val videoIdGetter: StateFlow<(MediaItem) -> String>
    val supportedAdTypes: StateFlow<AdTypeMask>

    /**
     * Максимальное значение, которое может выставлять пользователь для регулировки громкости.
     */
    val maxVolume: StateFlow<Float>
    val maxSkipDuration: StateFlow<Ms?>
    val adSdkAddons: StateFlow<Set<AdSdkAddon>>
    /**
     * Nullable here, but updateAdSdkState only takes a non-null String, so it cannot write null
     * back.
     */
    val adSdkState: StateFlow<String?>

    /**
     * настройка, позволяющая решать, когда освобождать лоадеры. true — освобождать при смене видео,
     * false — освобождать при onRelease
     */
    val saveAdsLoaderWhenLeaveVideo: StateFlow<Boolean>
}
