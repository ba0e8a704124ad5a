/*
 * Checks how LoginEnterInteractorImpl retries identifier entry and checks expiry, using a
 * repository that replays scripted answers and a fixed server time. A processing error answer
 * leads to another request, up to five requests in all. A success returns the next step, while
 * five processing answers end in a failure that carries ErrorProcessingRequest. checkExpiration
 * counts an expiry equal to server time as expired.
 */
package ru.evtatia.sdk.auth.login.impl

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.login.LoginEnter

@RunWith(RobolectricTestRunner::class)
class LoginEnterInteractorImplTest {

    private val serverNow = OffsetDateTime.parse("2026-12-15T12:00:00+03:00")
    private val nextStep = object : Process {}
    /**
     * Every interactor made in one test shares this list; it is cleared before the second
     * scenario.
     */
    private val requests = mutableListOf<LoginEnterIdentifierRequest>()

    /**
     * The n-th request gets answers[n], and the last answer repeats after that. With (processing,
     * processing, success), requests 0, 1 and 2 get processing, processing and success. The index
     * is picked before the request is appended.
     */
    private fun interactor(vararg answers: LoginEnterIdentifierResponse) = LoginEnterInteractorImpl(
        object : LoginRepository {
            override suspend fun enterIdentifier(process: String, request: LoginEnterIdentifierRequest) =
                Result.success(answers[minOf(requests.size, answers.size - 1)]).also { requests += request }
        },
        object : ServerTimeRepository {
            override suspend fun getCurrentDateTime() = serverNow
        }
    )

    @Test
    fun processingAnswersAreRetriedFiveTimesAtMost() = runBlocking {
        val processing = LoginEnterIdentifierErrorResponse(ErrorProcessingRequest(retryAfter = 1))
        val done = interactor(processing, processing, LoginEnterIdentifierSuccessResponse(nextStep))
        assertEquals(LoginEnter.Action.EnterIdentifierSuccess(nextStep), done.enterIdentifier("user@mail.ru", "p1"))
        assertEquals(3, requests.size)
        assertEquals("user@mail.ru", requests.last().identifier)

        requests.clear()
        val failed = interactor(processing).enterIdentifier("user@mail.ru", "p1")
        // With one processing answer that repeats, the interactor gives up after the fifth
        // request.
        assertEquals(5, requests.size)
        assertTrue(((failed as LoginEnter.Action.LoginEnterFailure).failure as FeatureFailure).error is ErrorProcessingRequest)

        // Expiry at exactly server time already counts as Expired, while one minute later gives
        // Submit with the process id.
        assertEquals(LoginEnter.Action.Expired, done.checkExpiration("p1", serverNow))
        assertEquals(LoginEnter.Action.Submit("p1"), done.checkExpiration("p1", serverNow.plusMinutes(1)))
    }
}
