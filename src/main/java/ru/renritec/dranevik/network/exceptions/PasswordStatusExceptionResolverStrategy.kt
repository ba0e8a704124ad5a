/*
 * Maps a failed password-status request to a typed error. HTTP errors are picked by status code,
 * and a 400 is narrowed further by checking the parsed error body. Anything that is not an HTTP
 * error, or has an unlisted code, is returned unchanged. The injected login only decides the
 * phone-login flag on a generic bad request.
 */
package ru.renritec.dranevik.network.exceptions

import retrofit2.HttpException
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

internal class PasswordStatusExceptionResolverStrategy(
    private val login: Login,
) : ExceptionResolverStrategy {
    override fun resolve(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?,
    ): Throwable = when {
        error is HttpException -> when (error.code()) {
            400 -> resolveBadRequestException(error, errorBody)

            421 ->
                RuPassException.PhoneRegionNotSupportedException(error, errorBody?.errorMessage)

            in INTERNAL_SERVER_ERROR_CODES_REGION -> RuPassException.ServerException(error)
            else -> error
        }

        else -> error
    }

    private fun resolveBadRequestException(
        error: HttpException,
        errorBody: ErrorBodyResponseModel?,
    ): RuPassException = when {
        // The checks run in this order, so a body that matches several predicates yields the first
        // match. They are extensions on the nullable body, so a null body still reaches them.
        errorBody.isEmailError() -> RuPassException.InvalidEmailException(error)
        errorBody.isPhoneError() -> RuPassException.InvalidPhoneException(error)
        errorBody.isCaptchaError() -> RuPassException.InvalidCaptchaException(error)
        errorBody.isUserNotFoundError() -> RuPassException.UserNotFoundException(error)
        else -> RuPassException.BadRequestException(
            error,
            errorBody?.errorMessage,
            login.isPhoneLogin()
        )
    }
}
