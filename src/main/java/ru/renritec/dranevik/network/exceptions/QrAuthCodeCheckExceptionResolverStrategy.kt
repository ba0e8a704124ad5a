/*
 * Turns only an HTTP 400 from the QR auth code check into a generic bad-request error, carrying
 * the server message and always marked as a non-phone login; every other error passes through
 * untouched.
 */
package ru.renritec.dranevik.network.exceptions

import retrofit2.HttpException
import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

internal class QrAuthCodeCheckExceptionResolverStrategy : ExceptionResolverStrategy {

    override fun resolve(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?,
    ): Throwable = when {
        error is HttpException -> when (error.code()) {
            400 -> RuPassException.BadRequestException(
                error,
                errorBody?.errorMessage,
                isPhoneLogin = false,
            )

            else -> error
        }

        else -> error
    }
}
