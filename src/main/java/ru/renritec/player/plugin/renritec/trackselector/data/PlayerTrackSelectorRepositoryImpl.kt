/*
 * Remembers the last chosen video quality and subtitle language code across sessions by keeping
 * them in memory and in a preferences DataStore. Reads are served from memory only. At
 * construction, a coroutine on the default dispatcher loads the stored values and then assigns
 * them on the main thread; until that finishes, the values are AUTO and null. Each setter updates
 * memory first and then starts an asynchronous write.
 */
package ru.renritec.player.plugin.renritec.trackselector.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.renritec.mutliplatform.core.localstorage.preferences.readOrNull
import ru.renritec.mutliplatform.core.localstorage.preferences.save
import ru.renritec.player.plugin.renritec.trackselector.data.model.VideoQualityDataModel
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

/**
 * Репозиторий для хранения данных, связанных с настройками воспроизведения
 */
internal class PlayerTrackSelectorRepositoryImpl(
    preferencesDataStoreProvider: () -> DataStore<Preferences>
) : PlayerTrackSelectorRepository {

    /**
     * Lazy, so the provider is first called when the startup coroutine reads, not during
     * construction.
     */
    private val dataStore: DataStore<Preferences> by lazy {
        preferencesDataStoreProvider()
    }

    /**
     * Runs the fire-and-forget loads and writes, and the setters do not wait for them.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Lets stored JSON that has fields unknown to VideoQualityDataModel still decode.
     */
    private val json: Json = Json { ignoreUnknownKeys = true }
    private val defaultVideoQuality = VideoQuality.AUTO

    var videoQuality: VideoQuality = defaultVideoQuality
        private set

    var subtitlesLangCode: String? = null
        private set

    init {
        // Restores the saved settings, then publishes them on the main thread
        scope.launch {
            // If nothing is stored under the key, the value falls back to AUTO.
            val videoQuality = dataStore.readOrNull(videoQualityKey)?.let {
                json.decodeFromString(VideoQualityDataModel.serializer(), it)
            } ?: defaultVideoQuality
            val subtitlesCode = dataStore.readOrNull(subtitlesIdKey)
            withContext(Dispatchers.Main) {
                this@PlayerTrackSelectorRepositoryImpl.videoQuality = videoQuality
                subtitlesLangCode = subtitlesCode
            }
        }
    }


    override var lastSubtitleLangCode: String?
        get() = subtitlesLangCode
        set(langCode) {
        // Assigned before the save is launched, so the getter returns the new code straight away.
        subtitlesLangCode = langCode

        scope.launch {
            dataStore.save(
                subtitlesIdKey,
                langCode
            )
        }
    }

    override var lastVideoQuality: VideoQuality
        get() = videoQuality
        set(quality) {
        videoQuality = quality

        scope.launch {
            // Copies the five quality fields into the serializable model, and that model is stored
            // as a JSON string.
            val data = VideoQualityDataModel(
                isAuto = quality.isAuto,
                is60Fps = quality.is60Fps,
                bitrate = quality.bitrate,
                widthPixel = quality.widthPixel,
                heightPixel = quality.heightPixel,
            )
            val dataString = json.encodeToString(VideoQualityDataModel.serializer(), data)

            dataStore.save(
                videoQualityKey,
                dataString
            )
        }
    }

    /**
     * These key names locate the saved values, so renaming either one leaves its earlier value
     * unread.
     */
    private companion object SettingsPreference {
        val videoQualityKey = stringPreferencesKey("prefs_video_quality")
        val subtitlesIdKey = stringPreferencesKey("SUBTITLES_ID_KEY")
    }
}
