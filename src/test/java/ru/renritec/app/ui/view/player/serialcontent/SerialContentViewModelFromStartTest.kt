/*
 * Serves three videos of one serial in two seasons from a local ApiServer. It points the app's
 * saved host and a Koin RtNetworkExecutor at that server, then takes the view model and the shared
 * SerialContentManager from the start module's graph. Loading the serial from e1 should list
 * seasons 1 and 2, pick season 1 and mark e1; picking season 2 should swap the episodes. The loads
 * finish off the test thread, so each check waits for the state it needs.
 */
package ru.renritec.app.ui.view.player.serialcontent

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The player's episodes view model, from the start's graph (the app's serialContentModule), shows the seasons of the
 * video's serial the shared manager loads and the episodes of the season picked, the playing one selected.
 */
@RunWith(RobolectricTestRunner::class)
class SerialContentViewModelFromStartTest {

    /**
     * Ids do not follow episode order: e3 is season 1 episode 2, and e2 is season 2 episode 1.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"videos":[
                 {"id":"e1","title":"Pilot","duration":"500","serial":"s","season":"1","episode":"1"},
                 {"id":"e3","title":"Next","duration":"600","serial":"s","season":"1","episode":"2"},
                 {"id":"e2","title":"Return","duration":"700","serial":"s","season":"2","episode":"1"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Polls every 20 ms for up to 30 s, running the main thread's queued work each round; check
     * throws IllegalStateException with "timed out" once the deadline passes.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheSeasonsAndTheEpisodesOfThePickedSeason() {
        val context = RuntimeEnvironment.getApplication()
        // commit writes at once, so the saved host is in place before the Koin graph is built.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        val viewModel = koin.get<SerialContentViewModel>()

        koin.get<SerialContentManager>().loadSerialContent("e1")
        waitUntil { viewModel.seasonsState.value == listOf(1, 2) }
        assertEquals(1, viewModel.selectedSeasonState.value)
        waitUntil { viewModel.episodesViewState.value is SerialContentViewState.EpisodesLoaded }
        val firstSeason = (viewModel.episodesViewState.value as SerialContentViewState.EpisodesLoaded).episodes
        // Only e1, the video the serial was loaded from, is selected.
        assertEquals(listOf("e1" to true, "e3" to false), firstSeason.map { it.videoId to it.isSelected })

        viewModel.selectSeason(2)
        waitUntil {
            (viewModel.episodesViewState.value as? SerialContentViewState.EpisodesLoaded)?.episodes?.map { it.videoId } == listOf("e2")
        }
        assertEquals("Return", (viewModel.episodesViewState.value as SerialContentViewState.EpisodesLoaded).episodes.single().videoTitle)
    }
}
