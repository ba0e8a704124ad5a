/*
 * Seeds the API server with two videos of one channel, only one of which carries an advert_disable
 * offer. The test points the host preference at the server and resolves the use case from the
 * app's start graph. The offer must come back mapped field by field into AdvertDisable. The video
 * without an offer must yield null rather than an error. The server and Koin are stopped after the
 * test.
 */
package ru.renritec.multiplatform.shared.advertdisable

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase
import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable
import unnamed.appStartModule

/** The start's use case fetches a video's offer to switch its ads off from the host's pangolin path; a video without one gets none. */
@RunWith(RobolectricTestRunner::class)
class AdvertDisableFromStartTest {

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "10", "name": "Forest"}], "videos": [
                {"id": "v1", "title": "With offer", "channel_id": "10",
                 "advert_disable": {"title": "No ads", "url": "http://offer/1", "url_title": "Subscribe", "description": "A month without ads"}},
                {"id": "v2", "title": "Without offer", "channel_id": "10"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun videosOfferComesFromThePangolinPath() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The host is committed before startKoin, so the network client the graph builds sends its
        // requests to this server.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val useCase = startKoin { androidContext(context); modules(appStartModule) }.koin.get<GetAdvertDisableInfoUseCase>()

        // The seeded offer has nothing for the second constructor argument, so it must be null.
        // The other arguments take the offer's url, title, url_title and description in that
        // order.
        assertEquals(
            AdvertDisable("http://offer/1", null, "No ads", "Subscribe", "A month without ads"),
            useCase.getAdvertDisableInfo("v1", "10"),
        )
        // For the video without an offer the use case must return null and must not throw.
        assertNull(useCase.getAdvertDisableInfo("v2", "10"))
    }
}
