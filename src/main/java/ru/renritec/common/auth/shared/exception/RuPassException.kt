/*
 * Groups authentication failures into a closed set of exception types, each keeping the underlying
 * error as its cause. Subclasses that take a message replace the default message below.
 */
package ru.renritec.common.auth.shared.exception

import retrofit2.HttpException

sealed class RuPassException : Exception() {
    /**
     * Example: an HttpException cause with an error body yields that body's text; without a body
     * it falls back to the cause's message, and with no cause the message is null.
     */
    override val message: String?
        get() = (cause as? HttpException)?.response()?.errorBody()?.string() ?: cause?.message

    class InvalidPhoneException(override val cause: Throwable? = null) : RuPassException()
    class InvalidEmailException(override val cause: Throwable? = null) : RuPassException()
    class UserNotFoundException(override val cause: Throwable?) : RuPassException()
    /**
     * Phone and email conflict errors require an HttpException cause, exposed as a non-null
     * Throwable.
     */
    class UserPhoneExistException(cause: HttpException, override val message: String?) : RuPassException() {
        override val cause: Throwable = cause
    }

    class UserEmailExistException(cause: HttpException, override val message: String?) : RuPassException() {
        override val cause: Throwable = cause
    }

    class TooManyCodeRequestedException(override val message: String?, override val cause: Throwable?) : RuPassException()
    /**
     * otpError stays UNKNOWN when the caller does not classify the one-time-code failure.
     */
    class BadRequestException(
        override val cause: Throwable?,
        override val message: String?,
        val isPhoneLogin: Boolean,
        val otpError: OtpErrorType = OtpErrorType.UNKNOWN,
    ) : RuPassException()

    class ServerException(override val cause: Throwable?) : RuPassException()
    class UserBlockedException(override val message: String?, val detailMessage: String?, override val cause: Throwable?) : RuPassException()
    class MisdirectException(override val cause: Throwable?) : RuPassException()
    class PhoneNotSupportedException(override val message: String?, override val cause: Throwable?) : RuPassException()
    class PhoneRegionNotSupportedException(override val message: String?, override val cause: Throwable?) : RuPassException()
    class UserMustAgreeException(override val cause: Throwable?) : RuPassException()
    class InvalidCaptchaException(override val cause: Throwable?) : RuPassException()
}
