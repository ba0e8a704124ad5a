/*
 * Holds the SDK settings as state flows, each starting from a default value. Readers get read-only
 * views through ConfigDB, and the ConfigDBMutable update methods write them. Every update launches
 * a coroutine on the injected dispatcher inside a private scope, so the call returns before the
 * value changes. The new value becomes visible only after that coroutine runs. Each update logs
 * what it sets, and only the SDK state update skips writing when nothing changed.
 */
package ru.renritec.adsdk.backend.service.config

import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.common.clazz.lightweight.state.DISABLED
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask

/**
 * Класс хранения настроек SDK
 */
internal class ConfigDBService(private val updateStateDispatcher: CoroutineDispatcher) : ConfigDB,
    ConfigDBMutable {

    /**
     * The SupervisorJob keeps one failed update coroutine from cancelling the scope and the
     * updates launched after it.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * The mutable backing flows stay private, and each public member is a read-only view from
     * asStateFlow.
     */
    private val _adSdkState = MutableStateFlow(DEFAULT_AD_SDK_STATE)
    override val adSdkState = _adSdkState.asStateFlow()

    private val _supportedAdTypes = MutableStateFlow(DEFAULT_SUPPORTED_AD_TYPES_MASK)
    override val supportedAdTypes = _supportedAdTypes.asStateFlow()

    /**
     * updateMaxVolume stores any float as given, replacing this 0.5 default.
     */
    private val _maxVolume = MutableStateFlow(0.5f)
    override val maxVolume = _maxVolume.asStateFlow()

    /**
     * Nullable, so updateMaxSkipDuration may store null; the default is 60000 passed through asMs.
     */
    private val _maxSkipDuration = MutableStateFlow<Ms?>(60000.asMs())
    override val maxSkipDuration = _maxSkipDuration.asStateFlow()

    private val _adSdkAddons = MutableStateFlow(DEFAULT_ADDONS_SET)
    override val adSdkAddons = _adSdkAddons.asStateFlow()

    private val _saveAdsLoaderWhenLeaveVideo = MutableStateFlow(true)
    override val saveAdsLoaderWhenLeaveVideo = _saveAdsLoaderWhenLeaveVideo.asStateFlow()

    private val _videoIdGetter = MutableStateFlow(DEFAULT_VIDEO_ID_GETTER)
    override val videoIdGetter = _videoIdGetter.asStateFlow()

    /**
     * The comparison runs inside the coroutine, on the dispatcher, so an equal state produces
     * neither the warning log nor a write.
     */
    override fun updateAdSdkState(newState: String) {
        scope.launch(updateStateDispatcher) {
            if (_adSdkState.value != newState) {
                AdSdkLogger.w(LOG_TAG, "установлен стейт SDK: ${_adSdkState.value} -> $newState")
                _adSdkState.value = newState
            }
        }
    }

    /**
     * Unlike updateAdSdkState, this logs and writes even when the mask is unchanged, though a
     * StateFlow does not re-emit an equal value.
     */
    override fun updateSupportedAdTypes(newMask: AdTypeMask) {
        scope.launch(updateStateDispatcher) {
            AdSdkLogger.v(
                LOG_TAG,
                "установлены доступные типы рекламы: ${_supportedAdTypes.value} -> $newMask"
            )
            _supportedAdTypes.value = newMask
        }
    }

    override fun updateMaxVolume(volume: Float) {
        scope.launch(updateStateDispatcher) {
            AdSdkLogger.v(LOG_TAG, "установлена максимальная громкость рекламы: $volume")
            _maxVolume.value = volume
        }
    }

    override fun updateMaxSkipDuration(maxSkipDuration: Ms?) {
        scope.launch(updateStateDispatcher) {
            AdSdkLogger.v(LOG_TAG, "установлен max skip duration: $maxSkipDuration")
            _maxSkipDuration.value = maxSkipDuration
        }
    }

    override fun updateAddons(newAddons: Set<AdSdkAddon>) {
        scope.launch(updateStateDispatcher) {
            // Only the addon ids are logged, not the addons themselves.
            AdSdkLogger.v(LOG_TAG, "установлены аддоны: ${newAddons.map { it.id }}")
            _adSdkAddons.value = newAddons
        }
    }

    override fun updateVideoIdGetter(newGetter: (MediaItem) -> String) {
        scope.launch(updateStateDispatcher) {
            AdSdkLogger.v(LOG_TAG, "установлен кастомный videoIdGetter")
            _videoIdGetter.value = newGetter
        }
    }

    override fun updateSaveAdsLoaderWhenLeaveVideo(newFlag: Boolean) {
        scope.launch(updateStateDispatcher) {
            AdSdkLogger.v(LOG_TAG, "установлен saveAdStateWhenLeaveVideo = $newFlag")
            _saveAdsLoaderWhenLeaveVideo.value = newFlag
        }
    }

    companion object {
        private const val LOG_TAG = "ConfigDB"

        /**
         * These defaults are getters, so each access recomputes them, and DEFAULT_VIDEO_ID_GETTER
         * yields a new lambda that returns the item's mediaId.
         */
        val DEFAULT_AD_SDK_STATE: String
            get() = String.DISABLED

        val DEFAULT_SUPPORTED_AD_TYPES_MASK: AdTypeMask
            get() = AdTypeMask.ANY_ADS

        val DEFAULT_ADDONS_SET: Set<AdSdkAddon>
            get() = emptySet()

        val DEFAULT_VIDEO_ID_GETTER: (MediaItem) -> String
            get() = { mediaItem: MediaItem -> mediaItem.mediaId }
    }
}
