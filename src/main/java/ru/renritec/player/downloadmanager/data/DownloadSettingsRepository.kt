/*
 * Stores the download video quality and the permission to download over mobile networks in a
 * preferences store, and exposes both as StateFlows. At construction, two IO coroutines read the
 * saved values into the flows; until they finish, the flows hold Max and true. The setters only
 * write to the store, so the flows hold the values read at construction.
 */
package ru.renritec.player.downloadmanager.data

import android.content.Context
import android.content.res.Configuration

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.read
import ru.renritec.mutliplatform.core.localstorage.preferences.readOrNull
import ru.renritec.mutliplatform.core.localstorage.preferences.save
import ru.renritec.player.downloadmanager.domain.model.DownloadVideoQuality

internal class DownloadSettingsRepository(
    private val scope: CoroutineScope,
    private val context: Context,
    preferencesDataStoreProvider: () -> PreferencesDataStore
) {

    /**
     * Lazy, so the provider is first called inside an init coroutine on IO.
     */
    private val preferencesDataStore by lazy { preferencesDataStoreProvider() }

    private val qualityState: MutableStateFlow<DownloadVideoQuality> =
        MutableStateFlow(DownloadVideoQuality.Max)
    private val allowMobileState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val qualityFlow: StateFlow<DownloadVideoQuality> = qualityState.asStateFlow()
    val allowMobileFlow: StateFlow<Boolean> = allowMobileState.asStateFlow()

    /**
     * The two loads run independently, so either may finish first.
     */
    init {
        launchInIO {
            qualityState.value = getPrefferedDownloadVideoQuality()
        }
        launchInIO {
            allowMobileState.value = preferencesDataStore.read(key = allowMobileKey, default = true)
        }
    }

    fun setAllowDownloadViaMobileNetwork(isAllow: Boolean) {
        launchInIO {
            preferencesDataStore.save(key = allowMobileKey, value = isAllow)
        }
    }

    fun setDownloadVideoQuality(quality: DownloadVideoQuality) {
        launchInIO {
            preferencesDataStore.save(key = videoQualityKey, value = quality.heightPx)
        }
    }

    /**
     * Runs block on Dispatchers.IO in the given scope; crossinline is required because block is
     * called inside another lambda.
     */
    private inline fun launchInIO(crossinline block: suspend () -> Unit) {
        scope.launch(context = Dispatchers.IO) {
            block()
        }
    }

    /**
     * Falls back in order: the saved height, then the screen-based default, then Q1080. For
     * example, if the saved 480 matches no entry, a phone falls back to the entry for 720.
     */
    private suspend fun getPrefferedDownloadVideoQuality(): DownloadVideoQuality {
        val savedHeight = preferencesDataStore.readOrNull(key = videoQualityKey)
        return savedHeight?.let { qualityForHeight(it) }
            ?: qualityForHeight(defaultQualityHeight())
            ?: DownloadVideoQuality.Q1080
    }

    private fun qualityForHeight(height: Int): DownloadVideoQuality? {
        return DownloadVideoQuality.entries.find {
            it.heightPx == height
        }
    }

    // Large and bigger screens default to 1080p, others to 720p.
    private fun defaultQualityHeight(): Int {
        // The mask keeps only the screen size bits, so the check is true for both LARGE and
        // XLARGE.
        val isTablet = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        return if (isTablet) {
            1080
        } else {
            720
        }
    }

    companion object {
        private const val DOWNLOAD_VIDEO_QUALITY = "DOWNLOAD_VIDEO_QUALITY"
        private const val ALLOW_DOWNLOAD_VIA_MOBILE_NETWORK = "ALLOW_DOWNLOAD_VIA_MOBILE_NETWORK"

        /**
         * Quality is saved as its pixel height rather than the entry name, and is matched back by
         * heightPx.
         */
        private val videoQualityKey = intPreferencesKey(DOWNLOAD_VIDEO_QUALITY)
        private val allowMobileKey = booleanPreferencesKey(ALLOW_DOWNLOAD_VIA_MOBILE_NETWORK)
    }
}
