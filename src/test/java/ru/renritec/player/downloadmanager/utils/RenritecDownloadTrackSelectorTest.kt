package ru.renritec.player.downloadmanager.utils

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.player.downloadmanager.data.DownloadSettingsRepository
import ru.renritec.player.downloadmanager.domain.model.DownloadVideoQuality

// A sandbox of its own: the process-wide stores that other tests write hold values this test starts without.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.renritec.player.downloadmanager.utils"])
class RenritecDownloadTrackSelectorTest {

    private fun video(height: Int) = Format.Builder()
        .setId("$height")
        .setSampleMimeType(MimeTypes.VIDEO_H264)
        .setAverageBitrate(height * 1000)
        .setWidth(height * 16 / 9)
        .setHeight(height)
        .build()

    @Test
    fun theSavedQualityChoosesTheDownloadTrackAfterARestart() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val store = { PreferencesDataStore.create(app) }
        val scope = CoroutineScope(SupervisorJob())
        // a fresh sandbox loads and instruments the DataStore and coroutine classes on first use: slow on a loaded machine
        withTimeout(120_000) {
            val settings = DownloadSettingsRepository(scope, app, store)
            // a phone-sized screen downloads 720p until the user chooses
            settings.qualityFlow.first { it == DownloadVideoQuality.Q720 }
            settings.setDownloadVideoQuality(DownloadVideoQuality.Q480)
            store().data.first { it[intPreferencesKey("DOWNLOAD_VIDEO_QUALITY")] == 480 }

            val next = DownloadSettingsRepository(scope, app, store)
            next.qualityFlow.first { it == DownloadVideoQuality.Q480 }
            val group = TrackGroup("video", video(360), video(1080), video(720))
            val tracks = Tracks(ImmutableList.of(Tracks.Group(group, true, IntArray(3) { C.FORMAT_HANDLED }, BooleanArray(3))))

            val parameters = RenritecDownloadTrackSelector(next).select(tracks, "video-1", null, 128_000, 60_000L)

            // no 480p track: the lowest one above it
            assertEquals(listOf(2), parameters.overrides[group]!!.trackIndices)
        }
        scope.cancel()
    }
}
