/*
 * Runs the use case twice as a function and checks what reached the repository and what came back.
 * The Repository double records each request in sent and returns one fixed NetworkResponse. The
 * sent body is turned into JSON with Gson, so the assertions check the serialized field names
 * captcha and platform_id, not Kotlin properties. The second case checks that the returned Result
 * wraps the IOException unchanged as the cause.
 */
package ru.renritec.feedbackform.common.domain.usecase

import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.feedbackform.api.model.FeedbackRequest
import ru.renritec.feedbackform.api.model.VideoReportRequest
import ru.renritec.feedbackform.common.domain.exception.SendFeedbackFormException
import ru.renritec.feedbackform.common.domain.repository.FeedbackFormRepository
import ru.renritec.multiplatform.shared.authorization.captcha.CaptchaGenerator
import ru.renritec.rutubeapi.wrapper.NetworkResponse

/** A form goes out with a fresh captcha token and the platform; a network failure comes back as the form's own error. */
class SendFormUseCaseImplTest {

    /**
     * Returns the same answer for both kinds of request and records each request it gets.
     */
    private class Repository(val answer: NetworkResponse<Unit, Unit>) : FeedbackFormRepository {
        val sent = mutableListOf<Any>()
        override suspend fun sendFeedback(feedbackRequest: FeedbackRequest) = answer.also { sent += feedbackRequest }
        override suspend fun sendVideoReport(videoReportRequest: VideoReportRequest) = answer.also { sent += videoReportRequest }
    }

    /**
     * Always yields "token-1", so the test can see that the request's own captcha "old" is
     * replaced.
     */
    private val captcha = object : CaptchaGenerator {
        override suspend fun generate() = "token-1"
    }

    @Test
    fun aReportIsSentWithTheTokenAndAFailedOneGivesItsNetworkError() = runBlocking {
        val repository = Repository(NetworkResponse.Success(Unit))
        // The use case is called through its invoke operator with the repository, captcha
        // generator and platform "android".
        val result = SendFormUseCaseImpl(repository, captcha, "android")(VideoReportRequest(description = "spam", captcha = "old"))

        // getOrThrow rethrows any failure, so this line also checks that the send succeeded.
        assertTrue(result.getOrThrow())
        // single() fails if zero requests, or more than one, were sent.
        val body = Gson().toJsonTree(repository.sent.single()).asJsonObject
        assertEquals("token-1", body["captcha"].asString)
        assertEquals("android", body["platform_id"].asString)

        val error = IOException("offline")
        // A NetworkError answer, sent with a default FeedbackRequest.
        val failed = SendFormUseCaseImpl(Repository(NetworkResponse.NetworkError(error)), captcha, "android")(FeedbackRequest())
        // The cast fails the test with a ClassCastException if the failure is of another type or
        // missing.
        val thrown = failed.exceptionOrNull() as SendFeedbackFormException
        assertSame(error, thrown.cause)
        // The wrapper's message is expected to equal the cause's message, "offline".
        assertEquals("offline", thrown.message)
    }
}
