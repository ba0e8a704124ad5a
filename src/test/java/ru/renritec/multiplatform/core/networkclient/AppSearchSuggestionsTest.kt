/*
 * Starts an in-process API server holding one channel and one video, writes its address into the
 * host preference, builds the app's start graph with Koin and asks the search repository for
 * suggestions. Both the autocomplete list and the full suggestions must come from that server. The
 * server is created with each test instance and is stopped, together with Koin, after the test, so
 * the global Koin context is free for the next test.
 */
package ru.renritec.multiplatform.core.networkclient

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
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestionsRepository
import unnamed.appStartModule

/**
 * The search repository of the app's start graph (the module the app's onCreate loads; the app itself starts once a
 * process, in RtAppStartTest), through its network client, asks the API server stand-in set as the host.
 */
@RunWith(RobolectricTestRunner::class)
class AppSearchSuggestionsTest {

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest Channel","subscribers_count":"1200"}],
               "videos":[{"id":"v3","title":"Night tram ride","channel_id":"10","hits":"20","publication_ts":"2026-05-20T22:15:00"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun searchGoesToTheHostSetInTheSettings() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The host is written with commit, which is synchronous, before startKoin, so the network
        // client the graph builds reads the server's address and not an earlier value.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        val repository = koin.get<SearchSuggestionsRepository>()

        // Only the seeded video's title contains "tram", so the autocomplete list is exactly that
        // title. single() makes the second assertion also fail if "night" yields more than one
        // suggestion.
        assertEquals(listOf("Night tram ride"), repository.getAutocompleteSuggestions("tram").result)
        assertEquals("v3", (repository.getSuggestions("night").result.single() as SearchSuggestion.Video).id)
    }
}
