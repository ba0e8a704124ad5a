/*
 * Keeps background playback counters in a preferences DataStore: each user's activation-info shows
 * are stored as a set of millisecond timestamps, from which total, weekly and daily counts are
 * derived, while disabled-info shows are a single global counter plus a last-shown time. Each save
 * first reads the stored value and then writes it back changed. The SHOWED_AT key is written on
 * every activation show and cleared by resetShownState, which leaves the per-user timestamp sets
 * untouched.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.mutliplatform.core.localstorage.preferences.read
import ru.renritec.mutliplatform.core.localstorage.preferences.save
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.model.BackgroundPlaybackConfig
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.model.BackgroundPlaybackInfo

/**
 * Written from the interface it was declared beside (the first commit gives it no body): the config the graph gives,
 * the loaded info (nothing in the build names where it is loaded from, so it stays as set), and the activation info
 * shows (their times, per user) and "not available" notices kept in [store].
 */
internal class BackgroundPlaybackRepositoryImpl(
    override val config: BackgroundPlaybackConfig,
    private val store: DataStore<Preferences>,
) : BackgroundPlaybackRepository {
    override val backgroundPlaybackInfo = MutableStateFlow<BackgroundPlaybackInfo?>(null)
    /**
     * Has no replay or buffer, so a value emitted while nobody collects is dropped.
     */
    override val featureEnabledUpdates = MutableSharedFlow<Boolean>()

    override fun dataStore(): DataStore<Preferences> = store

    override suspend fun updateBackgroundPlaybackInfo() = Unit

    /**
     * A null userId maps to the suffix "guest", so all signed-out shows share one set; userId 42
     * gets its own key ending in "_42".
     */
    private fun showsKey(userId: Long?) = stringSetPreferencesKey("background_playback_activation_info_shows_${userId ?: "guest"}")

    /**
     * Counts entries strictly younger than millis. With now = 10,000, millis = 5,000 and stored
     * entries "4000" and "6000", only "6000" counts (4,000 elapsed), because "4000" is 6,000 old,
     * which is not below 5,000.
     */
    private suspend fun showsWithin(userId: Long?, millis: Long): Int {
        val now = System.currentTimeMillis()
        return store.read(showsKey(userId), emptySet()).count { now - it.toLong() < millis }
    }

    /**
     * Counts every stored show regardless of age, since nothing in this class removes entries.
     */
    override suspend fun totalShowCount(userId: Long?): Int = store.read(showsKey(userId), emptySet()).size

    override suspend fun weeklyShowCount(userId: Long?): Int = showsWithin(userId, TimeUnit.DAYS.toMillis(7))

    override suspend fun dailyShowCount(userId: Long?): Int = showsWithin(userId, TimeUnit.DAYS.toMillis(1))

    override suspend fun saveShown(userId: Long?) {
        val now = System.currentTimeMillis()
        // Entries are strings in a set, so two shows in the same millisecond collapse into one
        // entry.
        store.save(showsKey(userId), store.read(showsKey(userId), emptySet()) + now.toString())
        store.save(BackgroundPlaybackRepository.SHOWED_AT, now)
    }

    override suspend fun resetShownState() = store.save(BackgroundPlaybackRepository.SHOWED_AT, null)

    override suspend fun getDisabledInfoShowCount(): Int = store.read(DISABLED_INFO_SHOW_COUNT, 0)

    override suspend fun saveDisabledInfoShown() {
        // A missing counter reads as 0, so the first call stores 1.
        store.save(DISABLED_INFO_SHOW_COUNT, getDisabledInfoShowCount() + 1)
        store.save(BackgroundPlaybackRepository.LAST_DISABLED_INFO_SHOW_TIME_KEY, System.currentTimeMillis())
    }

    private companion object {
        val DISABLED_INFO_SHOW_COUNT = intPreferencesKey("background_playback_disabled_info_show_count")
    }
}
