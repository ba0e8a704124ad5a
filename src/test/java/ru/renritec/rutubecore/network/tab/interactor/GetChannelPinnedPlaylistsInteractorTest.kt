/*
 * Checks that the pinned-playlists interactor turns a channel's playlists into feed sources in
 * server order, and that it returns an error result when no channel id is given. The local
 * ApiServer holds two playlists of channel 10. The test writes the server's base URL into the
 * network_settings preferences before Koin starts, so the host provider from networkClientModule
 * points requests at that server. The repository and the interactor are built by hand over that
 * same host provider, so the expected URLs are derived from it too.
 */
package ru.renritec.rutubecore.network.tab.interactor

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
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain.PinnedPlaylistsRepository

/**
 * A channel's pinned playlists become feed sources (the playlist's videos URL, its title as name, its place as the
 * pinnedPlaylistPosition the feed presenter reads), from the API server stand-in; no channel id gives an error.
 */
@RunWith(RobolectricTestRunner::class)
class GetChannelPinnedPlaylistsInteractorTest {

    /**
     * Started as the class is constructed, so each test instance runs its own server, which
     * tearDown stops.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"playlists":[{"id":"1","title":"Walks","channel_id":"10"},{"id":"2","title":"Trams","channel_id":"10"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        // Koin is process-global: stopping it lets the next test call startKoin without a
        // second-start failure.
        stopKoin()
    }

    @Test
    fun pinnedPlaylistsBecomeSourcesInTheirOrder() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Written before startKoin, and committed synchronously, so the host provider resolved
        // afterwards sees the local server's address.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(networkClientModule) }.koin
        val hostProvider = koin.get<RenritecHostProvider>()
        val repository = PinnedPlaylistsRepository(koin.get(), hostProvider)

        // The cast fails the test if any other result comes back. Positions follow list order:
        // playlist 1 gets 0 and playlist 2 gets 1, each with a first page of 20.
        val sources = (GetChannelPinnedPlaylistsInteractor(10, hostProvider, repository).getSources()
            as GetChannelPinnedPlaylistsInteractor.Source.Success).feedSources
        assertEquals(
            listOf(
                Triple(hostProvider.renritecHost + "api/v2/playlist/custom/1/videos/?page=1&limit=20", "Walks", 0),
                Triple(hostProvider.renritecHost + "api/v2/playlist/custom/2/videos/?page=1&limit=20", "Trams", 1),
            ),
            sources.map { Triple(it.url, it.name, it.extraParams?.pinnedPlaylistPosition) }
        )

        // Same repository, but a null channel id: only the result's type is checked.
        val noChannel = GetChannelPinnedPlaylistsInteractor(null, hostProvider, repository).getSources()
        assertEquals(true, noChannel is GetChannelPinnedPlaylistsInteractor.Source.Error)
    }
}
