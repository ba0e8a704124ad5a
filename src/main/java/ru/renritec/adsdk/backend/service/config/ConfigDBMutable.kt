/*
 * Declares one setter per configuration value; the parameter types match the StateFlow properties
 * that ConfigDB exposes for reading.
 */
package ru.renritec.adsdk.backend.service.config

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask

internal interface ConfigDBMutable {
    fun updateVideoIdGetter(newGetter: (MediaItem) -> String)
    fun updateSupportedAdTypes(newMask: AdTypeMask)
    fun updateMaxVolume(volume: Float)
    /**
     * Null is accepted here, matching the nullable maxSkipDuration flow.
     */
    fun updateMaxSkipDuration(maxSkipDuration: Ms?)
    fun updateAddons(newAddons: Set<AdSdkAddon>)
    fun updateSaveAdsLoaderWhenLeaveVideo(newFlag: Boolean)
    /**
     * Takes a non-null String, so this setter cannot return the nullable adSdkState to null.
     */
    fun updateAdSdkState(newState: String)
}
