/*
 * Runs the identifier step of login. enterIdentifier sends the entered identifier for a process
 * through the login repository. While the server reports that it is still processing, it polls
 * again, and it maps the final outcome to a LoginEnter.Action. checkExpiration compares a process
 * deadline with time from the server time repository to decide whether the process can still be
 * submitted. The two methods share no state.
 */
package ru.evtatia.sdk.auth.login.impl

import kotlinx.coroutines.delay
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.LoginEnter.Action

internal class LoginEnterInteractorImpl(
    private val loginRepository: LoginRepository,
    private val serverTimeRepository: ServerTimeRepository
) : LoginEnterInteractor {

    private companion object {
        private const val MAX_RETRY_COUNT = 5
    }

    override suspend fun checkExpiration(processId: String, expireAt: OffsetDateTime): LoginEnter.Action {
        // Uses server time rather than the device clock. Because isAfter is strict, a deadline
        // equal to the current server time already counts as Expired.
        return if (expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) {
            Action.Submit(processId = processId)
        } else {
            Action.Expired
        }
    }

    override suspend fun enterIdentifier(value: String, processId: String): LoginEnter.Action {
        //for this endpoint, we should re-try after the retryAfter delay while processing, max MAX_RETRY_COUNT attempts
        repeat(MAX_RETRY_COUNT) { retry ->
            val response = loginRepository.enterIdentifier(
                process = processId,
                request = LoginEnterIdentifierRequest(identifier = value)
            )
            // A call counts as still processing only when it succeeds and its body is an error
            // response carrying ErrorProcessingRequest. Transport failures and other errors fall
            // through.
            val errorProcessingRequest =
                response.getOrNull()?.let { it as? LoginEnterIdentifierErrorResponse }?.error as? ErrorProcessingRequest
            // Waiting and retrying happens only on retries 0 to 3. On the fifth attempt (retry 4),
            // a processing error is mapped like any other error.
            if (errorProcessingRequest != null && retry < MAX_RETRY_COUNT - 1) {
                // A missing retryAfter becomes 0, so the next attempt follows at once. delay takes
                // milliseconds, so a value of 1500 waits 1.5 seconds.
                val retryAfter: Long = (errorProcessingRequest.retryAfter ?: 0).toLong()
                delay(retryAfter)
                return@repeat
            }
            // A failed call becomes LoginEnterFailure with its exception. Otherwise a success body
            // yields its new process, and an error body becomes a failure built from its error.
            return response.exceptionOrNull()?.let { throwable ->
                Action.LoginEnterFailure(throwable as Failure)
            } ?: when (val result = response.getOrThrow()) {
                is LoginEnterIdentifierSuccessResponse ->
                    Action.EnterIdentifierSuccess(process = result.process)

                is LoginEnterIdentifierErrorResponse ->
                    Action.LoginEnterFailure(failure = result.error.toFailure())
            }
        }
        return Action.LoginEnterFailure(
            failure = TechnicalFailure()
        )
    }
}
