/*
 * Maps OTP-sending failures to RuPassException subtypes by HTTP status code. Errors that are not
 * HTTP errors, and codes that are not listed, pass through unchanged. Besides the codes the login
 * strategy handles, it maps 423. It also splits a 400 response by which field of the error body is
 * present or which detail text it carries.
 */
package ru.renritec.dranevik.network.exceptions

import retrofit2.HttpException
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

class OtpExceptionResolverStrategy(
    private val login: Login,
) : ExceptionResolverStrategy {

    override fun resolve(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?
    ): Throwable {
        if (error !is HttpException) {
            return error
        }

        return when (error.code()) {
            400 -> resolveBadRequestException(error, errorBody)
            403 -> RuPassException.UserBlockedException(error, message = errorBody?.errorMessage)
            421 -> RuPassException.PhoneRegionNotSupportedException(error, errorBody?.errorMessage)
            // A 423 becomes MisdirectException, which is built without the server message.
            423 -> RuPassException.MisdirectException(error)
            429 -> RuPassException.TooManyCodeRequestedException(error, errorBody?.errorMessage)
            in INTERNAL_SERVER_ERROR_CODES_REGION -> RuPassException.ServerException(error)
            else -> error
        }
    }

    private fun resolveBadRequestException(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?,
    ): RuPassException {
        // Checks run in order and the first match wins. A body with both an email and a phone
        // message yields InvalidEmailException. A null body fails every check and falls through to
        // BadRequestException.
        return when {
            errorBody.isEmailError() -> RuPassException.InvalidEmailException(error)
            errorBody.isPhoneError() -> RuPassException.InvalidPhoneException(error)
            errorBody.isCaptchaError() -> RuPassException.InvalidCaptchaException(error = error)
            errorBody.isUserNotFoundError() -> RuPassException.UserNotFoundException(error)
            errorBody.isPhoneNotSupportedError() -> {
                RuPassException.PhoneNotSupportedException(error, errorBody?.errorMessage)
            }

            else -> {
                // The fallback keeps the server message and passes the detail text to
                // OtpError.fromDetails.
                RuPassException.BadRequestException(
                    error = error,
                    message = errorBody?.errorMessage,
                    isPhoneLogin = login.isPhoneLogin(),
                    otpError = RuPassException.BadRequestException.OtpError.fromDetails(
                        errorBody?.detailMessage
                    )
                )
            }
        }
    }
}
