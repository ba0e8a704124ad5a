/*
 * Builds PinnedPlaylistsRepository from the network client graph pointed at a local API server. It
 * checks that one channel's pinned playlists are read page by page.
 */
package ru.renritec.multiplatform.shared.channel.pinnedplaylists

import android.content.Context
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain.PinnedPlaylistsRepository

/** A channel's pinned playlists through the repository the network client's graph builds, from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PinnedPlaylistsRepositoryTest {

    /**
     * Channel 10 has two playlists and channel 11 has one. With a limit of 1, channel 10 spans
     * exactly two pages, and the other channel's playlist must never appear.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"playlists":[{"id":"1","title":"Walks","channel_id":"10"},{"id":"2","title":"Trams","channel_id":"10"},
               {"id":"3","title":"Other","channel_id":"11"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        // stopKoin lets the next test call startKoin again, since Koin refuses to start twice.
        stopKoin()
    }

    @Test
    fun pinnedPlaylistsOfTheChannelArePagedFromTheServer() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before the graph below starts.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(networkClientModule) }.koin
        val repository = PinnedPlaylistsRepository(koin.get(), koin.get())

        val first = repository.getPinnedPlaylists(10, playlistLimit = 1).getOrThrow()
        // The server's id "1" is compared as the Int 1, so ids come back as numbers.
        assertEquals(listOf(1 to "Walks"), first.results?.map { it.id to it.title })
        assertEquals(true, first.hasNext)
        val second = repository.getPinnedPlaylists(10, playlistLimit = 1, page = 2).getOrThrow()
        assertEquals(listOf("Trams"), second.results?.map { it.title })
        // Page 2 holds the last of channel 10's two playlists, so hasNext turns false.
        assertEquals(false, second.hasNext)
    }
}
