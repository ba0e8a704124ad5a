/*
 * Stores the chosen player quality as JSON in non-secured settings and picks a quality from the
 * options a stream offers. getCurrentQuality reads the stored value back and returns auto when
 * nothing is stored, auto was saved, or the stream has no concrete options; otherwise it matches
 * the saved quality by height.
 */
package ru.renritec.multiplatform.shared.video.playerqualitymanager.data.manager

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import playerquality.PlayerQuality
import qualitymanager.PlayerQualityManager
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

public class PlayerQualityManagerImpl(
    private val settingsProvider: SettingsProvider,
) : PlayerQualityManager {
    private companion object {
        private const val QUALITY_SPEED: String = "renritec_player_shared_prefs"
        private const val KEY_PREFS_VIDEO_QUALITY = "prefs_video_quality"

        private val qualityJson = Json { encodeDefaults = true }
    }

    /**
     * The settings instance is created on first save or read, not at construction.
     */
    private val qualitySettings = lazy { settingsProvider.createSettings(QUALITY_SPEED, secured = false) }

    override fun saveQuality(currentQuality: PlayerQuality) {
        qualitySettings.value.putString(
            KEY_PREFS_VIDEO_QUALITY, Json.encodeToString(
                PlayerQuality.Companion.serializer(),
                currentQuality
            )
        )
    }

    override fun getCurrentQuality(availableQualities: ArrayList<PlayerQuality>): PlayerQuality {
        val savedQualityJson = qualitySettings.value.getStringOrNull(KEY_PREFS_VIDEO_QUALITY)

        val currentQuality: PlayerQuality? = if (savedQualityJson != null) {
            // The nullable serializer lets a stored JSON null decode to null, which then falls
            // back to auto.
            qualityJson.decodeFromString(
                PlayerQuality.Companion.serializer().nullable,
                savedQualityJson
            )
        } else {
            null
        }

        val currentQualityOrDefault = currentQuality ?: PlayerQuality.auto()

        val qualitySorted = availableQualities
            .sortedBy { it.height }
            .toMutableList()

        // Auto entries are dropped so only concrete heights are compared.
        qualitySorted.removeAll { it.isAuto }

        if (currentQualityOrDefault.isAuto || qualitySorted.isEmpty()) return PlayerQuality.auto()

        // First quality not lower than the saved one; falls back to the highest and steps down if it overshoots.
        var index = qualitySorted.indexOfFirst { (it.height ?: 0) >= (currentQualityOrDefault.height ?: 0) }
        if (index == -1) index = qualitySorted.size - 1
        var closest = qualitySorted[index]
        // Missing heights count as 0. For example, with heights 360, 720 and 1080 and a saved 480,
        // the search finds 720, which is higher, so 360 is returned. A saved 200 finds 360 at
        // index 0, which is kept. A saved 1440 finds nothing, so the code falls back to 1080 and
        // returns it.
        if ((closest.height ?: 0) > (currentQualityOrDefault.height ?: 0)) {
            if (index > 0) {
                index -= 1
                closest = qualitySorted[index]
            }
        }

        return closest
    }
}
