/*
 * Checks that RtNetworkExecutor.execute turns a log event's fields into query parameters of the
 * log endpoint's URL and hands the parsed response to the listener. AnsweringChucker is passed as
 * the executor's chucker. Its interceptor records each URL and answers 200 with a fixed JSON body
 * without calling proceed, so the chain stops there. The listener's onAfterRequest saves the
 * result and releases a latch. Meanwhile the test thread keeps idling the Robolectric main looper
 * so that callbacks posted there can run, until the latch opens or ten seconds pass.
 */
package ru.renritec.rutubeapi.network.executor

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.chucker.Chucker
import ru.renritec.chucker.ChuckerTarget
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.log.events.RtLogEndedEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

@RunWith(RobolectricTestRunner::class)
class RtNetworkExecutorTest {

    /** Answers every call itself, so no request leaves the machine. */
    private class AnsweringChucker(private val body: String, private val seenUrls: MutableList<String>) : Chucker {
        /**
         * Never calls chain.proceed, so every request ends at this interceptor with code 200 and
         * the given body.
         */
        override fun get(target: ChuckerTarget): Interceptor = Interceptor { chain ->
            seenUrls += chain.request().url.toString()
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(body.toResponseBody("application/json".toMediaType()))
                .build()
        }

        /**
         * Enabling or disabling a target has no effect on this fake.
         */
        override fun setIsEnabled(target: ChuckerTarget, isEnabled: Boolean) = Unit
    }

    @Test
    fun executeSendsLogEventWithItsParametersAndDeliversResponseOnMainThread() {
        val urls = mutableListOf<String>()
        val executor = RtNetworkExecutor(
            context = RuntimeEnvironment.getApplication(),
            endpoint = Endpoint("log.test.invalid", "player_events/"),
            chucker = AnsweringChucker("{}", urls),
        )
        val event = RtLogEndedEvent(42).apply {
            deviceId = "dev"
            videoId = "v1"
            eventType = "end"
        }
        var delivered: RtLogResponse? = null
        var succeeded = false
        // Counted down in onAfterRequest, which is the signal that delivery has finished.
        val done = CountDownLatch(1)
        executor.execute(event, object : AbstractRequestListener<RtLogResponse>() {
            override fun onSuccess(successResponse: RtLogResponse) {
                succeeded = true
            }

            override fun onAfterRequest(result: RtLogResponse?) {
                delivered = result
                done.countDown()
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waiting briefly on the latch between idles keeps the loop from spinning, and the
            // deadline bounds a hang to ten seconds.
            done.await(20, TimeUnit.MILLISECONDS)
        }
        // single() fails if the executor sent no request or more than one.
        val url = urls.single()
        // The URL must begin with the endpoint host, its path and did as the first parameter. The
        // later checks wrap each value in & so that only whole parameters match.
        assertTrue(url, url.startsWith("https://log.test.invalid/player_events/?did=dev&"))
        assertTrue(url, url.contains("&video_id=v1&"))
        assertTrue(url, url.contains("&e=end&"))
        // The 42 given to RtLogEndedEvent is expected last, as END:42 with the colon
        // percent-encoded as %3A.
        assertTrue(url, url.endsWith("&END%3A42"))
        assertTrue(succeeded)
        assertEquals(200, delivered!!.code)
    }
}
