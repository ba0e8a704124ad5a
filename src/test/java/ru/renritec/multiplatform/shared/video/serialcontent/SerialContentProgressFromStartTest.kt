/*
 * Checks, through the SerialContentManager and VideoProgressManager the start's Koin graph binds,
 * how watched positions from loaded episodes reach local progress. Koin starts while the test
 * object is built, after the server's host has been written to the network settings. The manager
 * and the progress manager are resolved lazily from that graph. Each test drives loads, then polls
 * until the expected state or stored position shows up.
 */
package ru.renritec.multiplatform.shared.video.serialcontent

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The serial-content manager the start binds (serialContentModule) over the API server stand-in: the watched
 * positions of the episodes its seasons load go to the local video progress once, so a later season load does not
 * overwrite a position played since; a video outside any serial leaves it with no serial to show.
 */
@RunWith(RobolectricTestRunner::class)
class SerialContentProgressFromStartTest {

    /**
     * e1 and e2 carry view_position values while e3 has none, so only loaded episodes that carry a
     * position should appear in progress; "film" has no serial fields at all.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"videos":[
                 {"id":"e1","title":"Pilot","duration":"500","serial":"s","season":"1","episode":"1","view_position":"120"},
                 {"id":"e3","title":"Next","duration":"600","serial":"s","season":"1","episode":"2"},
                 {"id":"e2","title":"Return","duration":"700","serial":"s","season":"2","episode":"1","view_position":"30"},
                 {"id":"film","title":"Film","duration":"900"}]}"""
        ).jsonObject
    ).start()

    /**
     * Runs during construction, after server starts, so the host preference is in place before any
     * graph object is created.
     */
    private val koin = run {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
    }
    /**
     * Lazy, so the manager is first resolved inside the test body from the already started graph.
     */
    private val manager by lazy { koin.get<SerialContentManager>() }
    private val progress by lazy { koin.get<VideoProgressManager>() }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Same polling as elsewhere, with a 10 second deadline, idling the main looper so posted work
     * runs.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Null when no progress is stored for the video, which is what the waits and assertNull rely
     * on.
     */
    private fun position(videoId: String) = runBlocking { progress.getVideoProgressForVideo(videoId)?.positionSec }

    @Test
    fun loadedEpisodesPositionsAreStoredOnceEach() {
        manager.loadSerialContent("e1")
        waitUntil { manager.managerState.value.serialContent.contentStatus == SerialContent.SerialContentStatus.Available }

        // Loading season 1's page brings in e1 (position 120) and e3 (no position).
        runBlocking { manager.serialContent.seasons.getValue(1).loadNext().getOrThrow() }
        waitUntil { position("e1") != null }
        assertEquals(120L, position("e1"))
        // e3 came without view_position, so nothing was stored for it.
        assertNull(position("e3"))

        // Records 300 seconds of 500 for e1 locally before season 2 is loaded.
        progress.onVideoProgress("e1", 300, 500)
        runBlocking { manager.serialContent.seasons.getValue(2).loadNext().getOrThrow() }
        waitUntil { position("e2") != null }
        assertEquals(30L, position("e2"))
        // After season 2's load stored e2's 30, e1 still holds the locally played 300, not the
        // server's 120.
        assertEquals(300L, position("e1"))
    }

    @Test
    fun aVideoOutsideAnySerialHasNoSerialToShow() {
        manager.loadSerialContent("film")
        // Waits for both the loading flag to clear and the current video to become "film", so the
        // result checked below belongs to this load.
        waitUntil { !manager.managerState.value.isLoadingSerialContent && manager.managerState.value.currentVideoId == "film" }

        assertEquals(SerialContent.SerialContentStatus.NotAvailable, manager.serialContent.contentStatus)
        // With no serial, no seasons are built at all.
        assertTrue(manager.serialContent.seasons.isEmpty())
    }
}
