package ru.renritec.player.playoptionsprovider

import apiserver.ApiServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/** The play options the API server stand-in gives from its sample data, read with the player's PlayOptions model. */
class PlayOptionsFromApiServerTest {

    private val server = ApiServer.load(File("stubs/api-server/sample-data.json")).start()

    @After
    fun stopServer() = server.stop()

    private fun playOptions(videoId: String) = runBlocking {
        val text = HttpClient(OkHttp).use { it.get("${server.baseUrl}api/play/options/$videoId?pver=v2").bodyAsText() }
        Json { ignoreUnknownKeys = true }.decodeFromString(PlayOptionsSerializer, text)
    }

    @Test
    fun knownVideoGivesItsStreamAndUnknownOneAVideoNotFoundStub() {
        val video = playOptions("v3") as PlayOptions.Video
        assertEquals("Night tram ride", video.title)
        assertEquals("City Sounds", video.author.name)
        assertEquals("${server.baseUrl}media/v3/index.m3u8", video.videoBalancer.m3u8)

        val stub = playOptions("v9") as PlayOptions.Stub
        assertEquals(StreamBlockReason.VideoNotFound, stub.type)
    }
}
