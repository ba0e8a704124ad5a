/*
 * Checks the serial-content manager end to end on Robolectric against a local ApiServer, with the
 * manager's four constructor arguments taken from the start's Koin graph. The server's host is
 * written into the network settings and given to an RtNetworkExecutor before Koin starts. The test
 * waits for the manager's state flow, polling and idling the main looper. It then loads a season's
 * page directly and feeds a video from that page back to the manager. The order matters: the
 * second loadSerialContent only avoids a reload because season 2 has already been paged in.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The serial-content manager, built by its factory over the start's network client, host, pangolin path and
 * video progress manager, loads a video's serial from the API server stand-in; a video of a season already
 * loaded is then selected in its season without a reload.
 */
@RunWith(RobolectricTestRunner::class)
class SerialContentManagerFromStartTest {

    /**
     * Two episodes of serial "s", one in season 1 and one in season 2, so the serial has exactly
     * two seasons with one episode each.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"videos":[
                 {"id":"e1","title":"Pilot","duration":"500","serial":"s","season":"1","episode":"1"},
                 {"id":"e2","title":"Return","duration":"700","serial":"s","season":"2","episode":"1"}]}"""
        ).jsonObject
    ).start()

    /**
     * Koin keeps one global application, so it is stopped after each test; otherwise the next
     * startKoin in this JVM would throw because Koin is already started.
     */
    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Polls the condition and runs pending main-looper work between tries, so results the manager
     * posts to the main thread get delivered; it fails with "timed out" after 30 seconds.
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
    fun loadsTheSerialAndSelectsALoadedEpisodeInItsSeason() {
        val context = RuntimeEnvironment.getApplication()
        // The server's base URL goes in as renritec_host before Koin starts, so graph objects that
        // read this setting find this server.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            // The extra module binds an RtNetworkExecutor aimed at this server's api/ path over
            // plain HTTP.
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Each koin.get() is resolved by the type of the constructor parameter it fills.
        val manager = SerialContentManager(koin.get(), koin.get(), koin.get(), koin.get())

        manager.loadSerialContent("e1")
        waitUntil { manager.managerState.value.serialContent.contentStatus == SerialContent.SerialContentStatus.Available }
        // The season keys 1 and 2 come from the two distinct season values in the data, and e1's
        // season 1 becomes the current one.
        assertEquals(listOf(1, 2), manager.serialContent.seasons.keys.toList())
        assertEquals(1, manager.managerState.value.currentSeason)

        // Pages season 2 in directly, which puts e2 among the loaded episodes before the manager
        // is asked for it.
        val episodes = runBlocking { manager.serialContent.seasons.getValue(2).loadNext().getOrThrow() }
        assertEquals(listOf("e2"), episodes.map { it.videoId })

        // e2 now sits in a loaded season, so the manager moves to it within the existing serial
        // content.
        manager.loadSerialContent("e2")
        waitUntil { manager.managerState.value.currentVideoId == "e2" }
        assertEquals(2, manager.managerState.value.currentSeason)
        // initializedVideoId staying e1 shows the serial was not loaded again for e2, while
        // currentSeason followed e2 to 2.
        assertEquals("e1", manager.serialContent.initializedVideoId)
    }
}
