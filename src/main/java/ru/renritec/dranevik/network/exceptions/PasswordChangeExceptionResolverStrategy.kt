/*
 * Maps password-change failures by HTTP status. Codes 400, 403, 421 and 500–599 become
 * RuPassException subtypes. Other codes, and errors that are not HTTP errors, pass through
 * unchanged.
 */
package ru.renritec.dranevik.network.exceptions

import retrofit2.HttpException
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

/**
 * Обработчик ошибок для методов смены пароля.
 */
class PasswordChangeExceptionResolverStrategy(private val login: Login) :
    ExceptionResolverStrategy {

    override fun resolve(error: Throwable, errorBody: ErrorBodyResponseModel?): Throwable {
        if (error !is HttpException) {
            return error
        }

        return when (error.code()) {
            // Unlike the login and OTP strategies, a 400 here is not split by body fields and no
            // otpError is passed.
            400 -> RuPassException.BadRequestException(
                error,
                message = errorBody?.errorMessage,
                isPhoneLogin = login.isPhoneLogin(),
            )

            403 -> RuPassException.UserBlockedException(error, message = errorBody?.errorMessage)
            // A 429 has no branch here, so it surfaces as the original HttpException.
            421 -> RuPassException.PhoneRegionNotSupportedException(error, errorBody?.errorMessage)
            in INTERNAL_SERVER_ERROR_CODES_REGION -> RuPassException.ServerException(error)
            else -> error
        }
    }
}
