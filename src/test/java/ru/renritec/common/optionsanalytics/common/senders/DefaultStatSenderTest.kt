/*
 * Runs DefaultStatSender against a local ApiServer, using the network client from Koin's
 * networkClientModule. The client reaches that server through the host stored in the
 * network_settings preferences. One send must reach the server with the template's placeholders
 * filled in. A send after the server is stopped must return without throwing and add no hit.
 */
package ru.renritec.common.optionsanalytics.common.senders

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
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.renritec.templatebuilder.RenritecTemplateBuilder

/**
 * A video stat of the play options goes out through the start's network client as its filled URL template
 * (the API server stand-in records the pixel); a failed send is swallowed.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultStatSenderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = ApiServer(Json.parseToJsonElement("{}").jsonObject).start()

    @After
    fun tearDown() {
        // The test stops the server itself, so this second stop is wrapped in runCatching.
        runCatching { server.stop() }
        stopKoin()
    }

    @Test
    fun aVideoStatHitsItsFilledUrlAndAFailedSendIsSwallowed() {
        // commit writes synchronously, so the host is stored before Koin builds the network
        // client.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(networkClientModule) }.koin
        val sender = DefaultStatSender(templateBuilder = RenritecTemplateBuilder(), networkClient = koin.get())
        val stat = Stat.VideoStat(
            "start", null, null, null, null, videoId = "v1",
            method = "GET", urlTemplate = "${server.baseUrl}ads/track/stat/start?cvid={{cvid}}&vid={{video_id}}",
        )

        runBlocking { sender.send(stat, mapOf("cvid" to "c1", "video_id" to "v1")) }
        // The recorded hit is the part after ads/track/, with {{cvid}} and {{video_id}} replaced
        // by c1 and v1 from the map.
        assertEquals(listOf("stat/start?cvid=c1&vid=v1"), server.adTrackingHits.toList())

        server.stop()
        // This map has no video_id and the server is down; the call must still finish with no
        // exception reaching the test.
        runBlocking { sender.send(stat, mapOf("cvid" to "c2")) }
        assertEquals(1, server.adTrackingHits.size)
    }
}
