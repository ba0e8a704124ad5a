package ru.renritec.app.launch.mpollbad

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.network.pool.PoolRequest
import ru.renritec.app.network.pool.PoolResponse
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.video.poll.PoolFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolBadAnswerFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolSingleChoiceQuestionFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolStartFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * The poll on the phone answered wrongly: the wrong one of two answers, submitted, shows the bad-answer screen and
 * tells the host; its retry button takes the poll (which has no creative) back to its question.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mpollbad"])
class MobilePollBadAnswerTest {

    /** The paths (with the query for the poll) the host got. */
    private val requests = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += if (path == "/v3/interactive") "$path?${exchange.requestURI.rawQuery}" else path
            val pixel = "http://127.0.0.1:${address.port}/pixel"
            val body = when (path) {
                "/v3/interactive" -> ("""{"award":"A1","interactives":[{"id":"q1","type":"poll","question":"Which colour is the sky?",""" +
                    """"multicheck":1,"events":[{"type":"start","url":"$pixel/start"},{"type":"success","url":"$pixel/success"},""" +
                    """{"type":"wrong","url":"$pixel/wrong"}],"answer":[""" +
                    """{"id":"a1","title":"Green","is_valid":false,"type":"radio","events":[]},""" +
                    """{"id":"a2","title":"Blue","is_valid":true,"type":"radio","events":[{"type":"click","url":"$pixel/click"},""" +
                    """{"type":"choice","url":"$pixel/choice"}]}]}]}""")
                else -> "{}"
            }.toByteArray()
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
    fun wrongAnswerShowsTheBadAnswerScreenAndRetryAsksAgain() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // The poll for a video, asked of the club host's interactive API.
        val club = Endpoint("127.0.0.1:${server.address.port}", scheme = SCHEME.HTTP)
        var poll: PoolResponse? = null
        RtNetworkExecutor(app, club).execute(PoolRequest(club, VIDEO, "club=x1", "Europe/Moscow", "10", "7", null, null)) { poll = it }
        idleUntil { poll != null }
        assertTrue(requests.toString(), requests.any { it.startsWith("/v3/interactive?") && "video_id=$VIDEO" in it && it.endsWith("&club=x1") })

        // It opens in the root's dialog container (where the router's removeDialogFragment looks) on its start screen.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.arDialogFragmentContainer, PoolFragment.instance(poll!!, null)).commitNow()
        val pool = activity.supportFragmentManager.findFragmentById(R.id.arDialogFragmentContainer) as PoolFragment
        fun state() = pool.childFragmentManager.findFragmentById(R.id.container)
        idleUntil { state() is PoolStartFragment }
        state()!!.requireView().findViewById<Button>(R.id.fpStartBtn).performClick()

        // Started, it shows the question with its two answers, and tells the host the question started.
        idleUntil { state() is PoolSingleChoiceQuestionFragment && "/pixel/start" in requests }
        val question = state()!!.requireView()
        assertEquals("Which colour is the sky?", question.findViewById<TextView>(R.id.fpSingleChoiceQuestionText).text.toString())
        val radios = question.findViewById<LinearLayout>(R.id.fpSingleChoiceAnswers).children
            .map { it.findViewById<RadioButton>(R.id.single_answer) }.toList()
        assertEquals(listOf("Green", "Blue"), radios.map { it.text.toString() })

        // The wrong answer, chosen and submitted, leads to the bad-answer screen; its retry asks the question again.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        radios[0].performClick()
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        question.findViewById<Button>(R.id.fpSingleChoiceQuestionSubmit).performClick()
        idleUntil { state() is PoolBadAnswerFragment && "/pixel/wrong" in requests }
        assertTrue("${state()} $requests", state() is PoolBadAnswerFragment && "/pixel/success" !in requests)
        state()!!.requireView().findViewById<Button>(R.id.fpBadAnswerRetry).performClick()
        idleUntil { state() is PoolSingleChoiceQuestionFragment }
        assertTrue(state() is PoolSingleChoiceQuestionFragment)
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
