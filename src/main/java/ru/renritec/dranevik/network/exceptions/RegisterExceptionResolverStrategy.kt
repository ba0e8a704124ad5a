/*
 * Maps failures of the registration request to typed errors by HTTP status code, and returns
 * non-HTTP errors and unlisted codes as they are. A 400 is narrowed by predicates over the error
 * body, a 409 by the kind of login, and 403, 421 and 429 keep the server's messages.
 */
package ru.renritec.dranevik.network.exceptions

import retrofit2.HttpException
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

internal class RegisterExceptionResolverStrategy(
    private val login: Login,
) : ExceptionResolverStrategy {
    override fun resolve(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?,
    ): Throwable = when {
        error is HttpException -> when (error.code()) {
            400 -> resolveBadRequestException(error, errorBody)
            403 -> RuPassException.UserBlockedException(
                error,
                errorBody?.errorMessage,
                errorBody?.detailMessage
            )

            409 -> resolveConflictException(error, errorBody)
            421 ->
                RuPassException.PhoneRegionNotSupportedException(error, errorBody?.errorMessage)

            429 ->
                RuPassException.TooManyCodeRequestedException(error, errorBody?.errorMessage)

            // The explicit codes are matched before the range check, so a code that is both listed
            // here and in INTERNAL_SERVER_ERROR_CODES_REGION resolves to its earlier branch.
            423 -> RuPassException.MisdirectException(error)
            in INTERNAL_SERVER_ERROR_CODES_REGION -> RuPassException.ServerException(error)
            else -> error
        }

        else -> error
    }

    private fun resolveBadRequestException(
        error: HttpException,
        errorBody: ErrorBodyResponseModel?,
    ): RuPassException = when {
        errorBody.isEmailError() -> RuPassException.InvalidEmailException(error)
        errorBody.isPhoneError() -> RuPassException.InvalidPhoneException(error)
        errorBody.isCaptchaError() -> RuPassException.InvalidCaptchaException(error)
        errorBody.isUserNotFoundError() -> RuPassException.UserNotFoundException(error)
        errorBody.isPhoneNotSupportedError() -> RuPassException.PhoneNotSupportedException(
            error,
            errorBody?.errorMessage
        )

        // The agreements message counts only after every predicate above fails; a body with both a
        // captcha error and this message yields the captcha error.
        errorBody?.agreementsErrorMessage != null -> RuPassException.UserMustAgreeException(error)

        else -> RuPassException.BadRequestException(
            error,
            errorBody?.errorMessage,
            login.isPhoneLogin()
        )
    }

    /**
     * Any login that is not Login.Email is reported as an existing phone user.
     */
    fun resolveConflictException(
        error: HttpException,
        errorBody: ErrorBodyResponseModel?,
    ): RuPassException = when (login) {
        is Login.Email -> RuPassException.UserEmailExistException(error, errorBody?.errorMessage)
        else -> RuPassException.UserPhoneExistException(error, errorBody?.errorMessage)
    }
}
