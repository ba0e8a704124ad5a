package ru.renritec.app.launch.livestream

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.main.feature.videostreaming.core.api.request.StreamStatus
import ru.renritec.main.feature.videostreaming.runtime.VideoStreamingState
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingServiceStateHolder
import ru.renritec.main.feature.videostreaming.runtime.service.VideoStreamingService
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LiveStreamingFragment
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LiveStreamingViewModel
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** A created stream opens the live streaming screen on the root: the host's stream data and state, the RTMP URL handed to the streaming service it starts, its chat sheet, the start button taking the stream live. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.livestream"])
class LiveStreamingScreenTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI.path
            val body = (if (exchange.requestURI.path == "/api/v2/video/stream/s9/") {
                """{"video":"s9","title":"Evening ride","stream_status":"wait","source_url":"https://example.org/video/s9/",""" +
                    """"input_servers":{"primary":"rtmp://in.example.org/live/"},"input_key_gen":"k9","hide_chat":false}"""
            } else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun openedStreamShowsItsStateFromTheHostAndStartButtonTakesItLive() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // As the stream creating screen does once the stream is created.
        activity.openLiveStreamingFragment("s9")
        idleUntil { screen(activity)?.isResumed == true }
        val screen = screen(activity)!!
        val viewModel = ViewModelProvider(screen)[LiveStreamingViewModel::class.java]
        idleUntil { !viewModel.viewState.value.isLoading }

        val state = viewModel.viewState.value
        assertTrue(asked.toString(), "GET /api/v2/video/stream/s9/" in asked)
        assertEquals("s9", state.streamId)
        assertEquals(StreamStatus.WAIT, state.status)
        assertTrue(state.isChatEnabled && !state.isLive)
        assertEquals("https://example.org/video/s9/", state.streamUrl)
        // The screen hands the stream's RTMP URL to the streaming service's configuration.
        assertEquals("rtmp://in.example.org/live/k9", StreamingServiceStateHolder.config.streamUrl)
        idleUntil { "LIVE_STREAMING_START_BUTTON_TEXT" in screen.requireView().composedTexts() }
        // No streaming service runs yet: the camera area waits; the chat sheet holds the stream's chat.
        val texts = screen.requireView().composedTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("live_streaming_wait_to_start", "broadcast_chat_header_title", "LIVE_STREAMING_START_BUTTON_TEXT")))

        // The screen started the streaming service; run it as the system would, with camera and microphone granted.
        val started = shadowOf(app).nextStartedService
        assertEquals(VideoStreamingService::class.java.name, started.component?.className)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val service = Robolectric.buildService(VideoStreamingService::class.java, started).create().startCommand(0, 1)
        // The service is Started: the camera area replaces the waiting text; its stream prepares with the RTMP configuration.
        val streaming = (StreamingServiceStateHolder.observe().value as StreamingServiceStateHolder.State.Started).videoStreaming
        idleUntil { "live_streaming_wait_to_start" !in screen.requireView().composedTexts() && streaming.observe().value.isAvailable }
        assertTrue(streaming.observe().value.isAvailable)

        // The start button (its text in capitals) takes the stream live: the button now ends it.
        screen.requireView().clickNodeWith("LIVE_STREAMING_START_BUTTON_TEXT")
        idleUntil { "LIVE_STREAMING_END_BUTTON_TEXT" in screen.requireView().composedTexts() }
        assertTrue(viewModel.viewState.value.isLive)
        assertTrue("LIVE_STREAMING_END_BUTTON_TEXT" in screen.requireView().composedTexts())
        // The same tap started the service's stream: it is connected to the RTMP URL.
        assertEquals(VideoStreamingState.Streaming.Connected, streaming.observe().value)
        service.destroy()
        assertEquals(StreamingServiceStateHolder.State.Idle, StreamingServiceStateHolder.observe().value)
    }

    private fun screen(activity: RootActivity): LiveStreamingFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<LiveStreamingFragment>().firstOrNull()

    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.clickNodeWith(text: String) {
        val node = roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun View.composedTexts(): List<String> = roots().flatMap { it.allTexts() }

    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
