/*
 * Maps login-request failures to RuPassException subtypes. Errors that are not HTTP errors pass
 * through. HTTP errors are chosen by status code, and a 400 is split further by the error body.
 * Codes that are not listed return the original error. The login given at construction only
 * supplies the phone-login flag for bad requests.
 */
package ru.renritec.dranevik.network.exceptions

import retrofit2.HttpException
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

class LoginExceptionResolverStrategy(
    private val login: Login,
) : ExceptionResolverStrategy {

    override fun resolve(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?
    ): Throwable {
        // Only a Retrofit HttpException carries a status code, so network or parsing failures are
        // returned as they are.
        if (error !is HttpException) {
            return error
        }

        return when (error.code()) {
            400 -> {
                resolveBadRequestException(error, errorBody)
            }

            403 -> {
                RuPassException.UserBlockedException(error, message = errorBody?.errorMessage)
            }

            421 -> {
                // The server's message, if any, is passed through so the UI can show it.
                RuPassException.PhoneRegionNotSupportedException(error, errorBody?.errorMessage)
            }

            429 -> {
                RuPassException.TooManyCodeRequestedException(error, errorBody?.errorMessage)
            }

            in INTERNAL_SERVER_ERROR_CODES_REGION -> {
                // Any code from 500 through 599, for example 502, becomes ServerException, and the
                // error body is not consulted.
                RuPassException.ServerException(error)
            }

            else -> {
                // Other codes, such as 401 or 404, come back unchanged as the original
                // HttpException.
                error
            }
        }
    }

    /**
     * A "User not found" detail wins. Every other 400 becomes a BadRequestException carrying the
     * message, the phone-login flag and the detail text passed to OtpError.fromDetails.
     */
    fun resolveBadRequestException(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?
    ): RuPassException {
        return when {
            errorBody.isUserNotFoundError() -> {
                RuPassException.UserNotFoundException(error)
            }

            else -> {
                RuPassException.BadRequestException(
                    error = error,
                    message = errorBody?.errorMessage,
                    isPhoneLogin = login.isPhoneLogin(),
                    otpError = RuPassException.BadRequestException.OtpError.fromDetails(errorBody?.detailMessage)
                )
            }
        }
    }
}
