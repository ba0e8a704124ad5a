/*
 * Starts Koin with appStartModule alone and builds ShowcaseNetworkDataSource on the client that
 * Koin provides. It then loads a video page filtered by channel from an ApiServer that serves the
 * JSON given here. Filtering on channel 5 leaves v1 and v3, so the titles Walk 1 and Walk 2 are
 * expected in that order.
 */
package ru.renritec.common.showcase.data.networksource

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
import unnamed.appStartModule

/** The showcase's network data source over the start's network client loads a resource page from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShowcaseNetworkDataSourceFromStartTest {

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "5", "name": "Nature"}, {"id": "6", "name": "City"}],
                "videos": [{"id": "v1", "title": "Walk 1", "channel_id": "5"}, {"id": "v2", "title": "Street", "channel_id": "6"},
                           {"id": "v3", "title": "Walk 2", "channel_id": "5"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun loadsTheResourcePageOfAShowcase() = runBlocking {
        // Koin is started here, not by an application class, and tearDown stops it again.
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin

        // getOrThrow makes a failed load fail the test with its own exception, not with a
        // mismatch.
        val page = ShowcaseNetworkDataSource(koin.get()).load("${server.baseUrl}api/video/?channel=5", isSkipCache = true).getOrThrow()

        // A null results list would also fail this equality.
        assertEquals(listOf("Walk 1", "Walk 2"), page.results?.map { it.title })
    }
}
