/*
 * Checks the disabled-info rules of the background playback notice against a real preferences
 * DataStore in a temporary directory, using a hand-written repository whose only working parts are
 * the disabled-info show counter and the saving of the last show time. Every interactor comes from
 * the local helper, with a config that differs only in interval and show limit, and all of them
 * share one store, so a show time written by one is seen by the next. The first interactor is
 * asked before and after marking the notice shown. The later two use a negative interval, which
 * the test expects to count as already elapsed.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import interactors.BackgroundPlaybackDisabledInfoInteractor
import interactors.isNotificationRequired
import interactors.markShown
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.mutliplatform.core.localstorage.preferences.save
import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.model.BackgroundPlaybackConfig
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.model.BackgroundPlaybackInfo
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.CanShowDisabledInfoUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.IsFeatureEnabledUseCase

/**
 * The "background playback not available" notice follows the disabled-info rules: due at first,
 * not again within the interval after it was posted, and never once the show limit is reached.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundPlaybackDisabledInfoTest {

    /**
     * Keeps the disabled-info show count in memory and writes the last show time to the shared
     * store. All other show counts are zero and all other updates do nothing, so the answers
     * depend only on that count, the stored time and the config.
     */
    private class Repository(
        override val config: BackgroundPlaybackConfig,
        private val store: DataStore<Preferences>,
    ) : BackgroundPlaybackRepository {
        /**
         * Public and mutable so a case can preset it, as the limit case does by setting it to 1
         * before asking.
         */
        var disabledInfoShowCount = 0
        override val backgroundPlaybackInfo = MutableStateFlow<BackgroundPlaybackInfo?>(null)
        override val featureEnabledUpdates = MutableSharedFlow<Boolean>()
        override fun dataStore() = store
        override suspend fun updateBackgroundPlaybackInfo() = Unit
        override suspend fun totalShowCount(userId: Long?) = 0
        override suspend fun weeklyShowCount(userId: Long?) = 0
        override suspend fun dailyShowCount(userId: Long?) = 0
        override suspend fun saveShown(userId: Long?) = Unit
        override suspend fun resetShownState() = Unit
        override suspend fun getDisabledInfoShowCount() = disabledInfoShowCount
        /**
         * Counts one show and stores the current wall-clock time under the repository's key. The
         * false answer right after markShown relies on markShown reaching this method.
         */
        override suspend fun saveDisabledInfoShown() {
            disabledInfoShowCount++
            store.save(BackgroundPlaybackRepository.LAST_DISABLED_INFO_SHOW_TIME_KEY, System.currentTimeMillis())
        }
    }

    @Test
    fun noticeIsDueOnceThenWaitsForTheIntervalAndStopsAtTheLimit() = runBlocking {
        // A fresh directory for each run, so no show time from an earlier run is in the store. It
        // is deleted in the finally block.
        val dir = Files.createTempDirectory("bgplayback").toFile()
        // The DataStore's own scope. It is cancelled in finally before the directory is removed,
        // so the store's IO work stops first.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // One store for the whole test, so the time saved by the first interactor is still
            // there for the later ones.
            val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "bg.preferences_pb") }
            // The use case gets the same repository twice: directly and through
            // IsFeatureEnabledUseCase. The first five config values are fixed for every case; only
            // the interval and the show limit change.
            fun interactor(maxCount: Int, intervalMillis: Long): Pair<Repository, BackgroundPlaybackDisabledInfoInteractor> {
                val config = BackgroundPlaybackConfig(true, 30, 5, 3, 1, intervalMillis, maxCount)
                val repository = Repository(config, store)
                val useCase = CanShowDisabledInfoUseCase(repository, IsFeatureEnabledUseCase(repository))
                return repository to BackgroundPlaybackDisabledInfoInteractor(repository, useCase)
            }

            // A one-minute interval and a limit of two. The notice is due before any show, and not
            // due right after one show, because less than a minute has passed.
            val (_, notice) = interactor(maxCount = 2, intervalMillis = 60_000L)
            assertTrue(notice.isNotificationRequired())
            notice.markShown()
            assertFalse(notice.isNotificationRequired())

            // Once the interval has passed it is due again, until the show limit is reached.
            val (_, intervalPassed) = interactor(maxCount = 2, intervalMillis = -1L)
            // The time saved above is still in the shared store, but with a negative interval it
            // counts as long enough ago. This repository's count is zero, which is under the limit
            // of two.
            assertTrue(intervalPassed.isNotificationRequired())
            // A limit of one, with the count preset to one on the next line. The interval again
            // allows the notice, so the false answer comes from the limit alone.
            val (limited, atLimit) = interactor(maxCount = 1, intervalMillis = -1L)
            limited.disabledInfoShowCount = 1
            assertFalse(atLimit.isNotificationRequired())
        } finally {
            // Cancelled before the directory is deleted, so the store is not writing while its
            // file goes away.
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
