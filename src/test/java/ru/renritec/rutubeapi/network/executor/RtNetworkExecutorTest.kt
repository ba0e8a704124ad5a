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
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsRequest
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse

@RunWith(RobolectricTestRunner::class)
class RtNetworkExecutorTest {

    /** Answers every call itself, so no request leaves the machine. */
    private class AnsweringChucker(private val body: String, private val seenUrls: MutableList<String>) : Chucker {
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

        override fun setIsEnabled(target: ChuckerTarget, isEnabled: Boolean) = Unit
    }

    @Test
    fun executeSendsJsonRequestAndDeliversParsedResponseOnMainThread() {
        val urls = mutableListOf<String>()
        val executor = RtNetworkExecutor(
            context = RuntimeEnvironment.getApplication(),
            endpoint = Endpoint("api.test.invalid", "api/"),
            chucker = AnsweringChucker("""{"country":"RU","auth_options":["renritec"]}""", urls),
        )
        var delivered: RtAuthOptionsResponse? = null
        val done = CountDownLatch(1)
        executor.execute(RtAuthOptionsRequest(), object : AbstractRequestListener<RtAuthOptionsResponse>() {
            override fun onSuccess(successResponse: RtAuthOptionsResponse) {
                delivered = successResponse
                done.countDown()
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            done.await(20, TimeUnit.MILLISECONDS)
        }
        val response = delivered!!
        assertEquals(listOf("https://api.test.invalid/api/accounts/options"), urls)
        assertEquals(200, response.code)
        assertTrue(response.isSuccess())
        assertEquals("RU", response.country)
        assertEquals(listOf(RtAuthOptionsResponse.AuthType.renritec), response.auth_options)
    }
}
