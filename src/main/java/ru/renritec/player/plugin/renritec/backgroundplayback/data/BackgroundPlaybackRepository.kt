package ru.renritec.player.plugin.renritec.backgroundplayback.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.model.BackgroundPlaybackConfig
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.model.BackgroundPlaybackInfo

/**
 * Background playback data as the use cases, interactors and the playback manager read it: the
 * remote config, the loaded playback info, and the show counters and times kept in [dataStore].
 * Written from those callers.
 */
interface BackgroundPlaybackRepository {

    val config: BackgroundPlaybackConfig

    /** Null until the first [updateBackgroundPlaybackInfo] has loaded the info. */
    val backgroundPlaybackInfo: MutableStateFlow<BackgroundPlaybackInfo?>

    /** Emits the feature flag whenever the remote config has been refreshed. */
    val featureEnabledUpdates: MutableSharedFlow<Boolean>

    fun dataStore(): DataStore<Preferences>

    suspend fun updateBackgroundPlaybackInfo()

    /** Activation info shows of [userId] (null: signed out), all time, this week and today. */
    suspend fun totalShowCount(userId: Long?): Int

    suspend fun weeklyShowCount(userId: Long?): Int

    suspend fun dailyShowCount(userId: Long?): Int

    /** Records one activation info show of [userId] now (counters and [SHOWED_AT]). */
    suspend fun saveShown(userId: Long?)

    /** Forgets the time of the last activation info show. */
    suspend fun resetShownState()

    suspend fun getDisabledInfoShowCount(): Int

    /** Records one "not available" notice now (its counter and [LAST_DISABLED_INFO_SHOW_TIME_KEY]). */
    suspend fun saveDisabledInfoShown()

    companion object {
        val SHOWED_AT = longPreferencesKey("background_playback_activation_info_showed_at")
        val LAST_DISABLED_INFO_SHOW_TIME_KEY = longPreferencesKey("background_playback_disabled_info_show_time")
    }
}
