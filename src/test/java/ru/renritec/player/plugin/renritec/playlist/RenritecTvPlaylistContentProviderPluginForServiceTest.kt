/*
 * Checks the service half of the TV playlist content plugin on its own, with no player or service.
 * A local ApiServer is started with one channel and one video. The app's network settings and a
 * Koin RtNetworkExecutor are pointed at its address, and the plugin is built from Koin
 * dependencies. Under runBlocking, provideMediaItemsBySource is called for a playlist started at
 * "v1". The test checks the single resulting item's video id and title, and that the shared events
 * holder received the same play options.
 */
package ru.renritec.player.plugin.renritec.playlist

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
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.player.service.RenritecTvPlaylistContentProviderPluginForService
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The TV playlist content plugin's service half: a playlist item started at a video resolves to that video's
 * playable item, with the play options the API server stand-in gives for it.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecTvPlaylistContentProviderPluginForServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The server is started when the test instance is constructed. JUnit makes a new instance per
     * test method, so each test gets its own server.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest Channel"}],
               "videos":[{"id":"v1","title":"Forest walk at dawn","channel_id":"10","duration":"1"}]}"""
        ).jsonObject,
    ).start()

    @After
    fun tearDown() {
        // runCatching keeps a failure in stopping the server from skipping stopKoin.
        runCatching { server.stop() }
        stopKoin()
    }

    @Test
    fun aPlaylistItemResolvesToItsStartedVideoWithItsPlayOptions() {
        // commit() writes synchronously, so the host is stored before the Koin modules start.
        context.getSharedPreferences("network_settings", android.content.Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin {
            androidContext(context)
            val host = server.baseUrl.removePrefix("http://").trimEnd('/')
            modules(
                appStartModule,
                module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } },
            )
        }.koin
        // The final check reads playOptions from this holder, expecting the plugin to have written
        // the resolved options into it.
        val events = koin.get<RenritecPlayerEventsHolder>()
        val plugin = RenritecTvPlaylistContentProviderPluginForService(
            identifier = object : MediaSessionPlayerContentPluginIdentifier {
                override val pluginId = "RenritecPlaylistPlayerContentPlugin"
            },
            playOptionsProvider = koin.get(),
            playerProgressManager = RenritecPlayerProgressManager(koin.get()),
            featureProvider = koin.get(),
            playerEventsHolder = events,
        )

        val item = runBlocking {
            // The source names playlist "p1", started video "v1" and no third value. single()
            // fails unless exactly one media item comes back.
            plugin.provideMediaItemsBySource(RenritecPlaylistContent("p1", "v1", null), isReload = false)
        }.single()

        assertEquals("v1", item.getVideoId())
        assertEquals("Forest walk at dawn", (item.getPlayOptions() as? PlayOptions.Video)?.title)
        assertEquals("Forest walk at dawn", (events.playOptions.value as? PlayOptions.Video)?.title)
    }
}
