/*
 * Builds PlayerPlaylistRepository from the start's Koin graph plus playlistApiModule, with the
 * network_settings host pointing at an ApiServer seeded with one channel and two videos. For
 * channel 7, getProfileInfo must give the name, a video count of 2 from the two videos with that
 * channel_id, and 12 subscribers parsed from a string field. An unknown channel 8 must fail with
 * an ApiException carrying HTTP 404.
 */
package ru.renritec.rutubecore.manager.playlist.api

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
import ru.renritec.rutubecore.manager.playlist.api.di.playlistApiModule
import unnamed.appStartModule

/**
 * The player's playlist repository, as `playlistApiModule` builds it over the start's network client and Ktorfit,
 * reads a playlist author's profile from the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerPlaylistRepositoryFromStartTest {

    /**
     * Started at construction; each test instance gets its own server and baseUrl.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"7","name":"Cooking","subscribers_count":"12"}],
                "videos":[{"id":"v1","title":"Soup","channel_id":"7"},{"id":"v2","title":"Bread","channel_id":"7"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun repository(): PlayerPlaylistRepository {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        // The host is saved before startKoin so the client built from the graph targets this
        // server; get() resolves the repository from the function's return type.
        return startKoin { androidContext(context); modules(appStartModule, playlistApiModule) }.koin.get()
    }

    @Test
    fun readsTheAuthorsProfile() = runBlocking {
        val profile = repository().getProfileInfo("7").getOrThrow()
        assertEquals("Cooking", profile.name)
        assertEquals(2, profile.videoCount)
        assertEquals(12, profile.subscribersCount)
    }

    @Test
    fun unknownAuthorFailsWithTheHttpStatus() = runBlocking {
        val failure = repository().getProfileInfo("8").exceptionOrNull()
        // A success or a different exception type fails the cast and so fails the test.
        assertEquals(404, (failure as PlayerPlaylistRepository.ApiException).code)
    }
}
