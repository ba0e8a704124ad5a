/*
 * Checks how RtSubscriptionResponse reads an error body. Each call to subscribe builds a fresh
 * RtNetworkExecutor whose chucker answers every request with the given code and JSON body, and
 * whose auth delegate always reports a token. The response is expected to keep the raw body and
 * its content type in responseRaw. isSubscriptionAlreadyExistError must be true for a 400 whose
 * object_id says the subscription already exists, and false for the other two answers tried.
 */
package ru.renritec.rutubeapi.network.request.subscription

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.chucker.Chucker
import ru.renritec.chucker.ChuckerTarget
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/** A subscription request answered with an error body: the response reads it from its raw body. */
@RunWith(RobolectricTestRunner::class)
class RtSubscriptionResponseTest {

    /**
     * Returns the same code and body for any request and never proceeds, so the executor sees
     * exactly this answer.
     */
    private class AnsweringChucker(private val code: Int, private val body: String) : Chucker {
        override fun get(target: ChuckerTarget): Interceptor = Interceptor { chain ->
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("answer")
                .body(body.toResponseBody("application/json".toMediaType()))
                .build()
        }

        override fun setIsEnabled(target: ChuckerTarget, isEnabled: Boolean) = Unit
    }

    private fun subscribe(code: Int, body: String): RtSubscriptionResponse {
        val executor = RtNetworkExecutor(
            context = RuntimeEnvironment.getApplication(),
            endpoint = Endpoint("api.test.invalid", "api/"),
            authDataHelper = object : RtAuthDelegate {
                override fun hasAuthToken() = true
                // The returned string already carries the "Token " prefix.
                override fun getAuthToken() = "Token t"
            },
            chucker = AnsweringChucker(code, body),
        )
        // Both type parameters are inferred from subscribe's return type; the first two arguments
        // are null and only "channel" is given.
        return executor.execRequestSync(RtSubscriptionRequest(null, null, "channel"))
    }

    @Test
    fun existingSubscriptionIsReadFromTheErrorBody() {
        val body = """{"object_id":"Subscription already exists"}"""
        val response = subscribe(400, body)
        // first must hold the body text exactly as the interceptor sent it.
        assertEquals(body, response.responseRaw?.first)
        // second is the content type; startsWith lets a suffix such as a charset follow
        // application/json.
        assertTrue(response.responseRaw?.second.orEmpty().startsWith("application/json"))
        assertTrue(response.isSubscriptionAlreadyExistError())
    }

    @Test
    fun otherErrorsAreNotAnExistingSubscription() {
        assertFalse(subscribe(400, """{"object_id":"Channel not found"}""").isSubscriptionAlreadyExistError())
        // The already-exists text under 500 must not count, so the status code is part of the
        // check, not only the body.
        assertFalse(subscribe(500, """{"object_id":"Subscription already exists"}""").isSubscriptionAlreadyExistError())
    }
}
