/*
 * Sealed set of exceptions, where each subclass names one failure case and usually carries the
 * underlying throwable as its cause. The shared message getter at the bottom reads the HTTP error
 * body when the cause is a Retrofit HttpException, and otherwise falls back to the cause's own
 * message. Subclasses that override message bypass that getter. BadRequestException also records
 * whether the request was a phone login and which OTP error applied.
 */
package ru.renritec.dranevik.network.exceptions

import retrofit2.HttpException

/**
 * Because the class is sealed, a when over RuPassException can be exhaustive without an else
 * branch.
 */
sealed class RuPassException : Exception() {

    class MisdirectException(override val cause: Throwable? = null) : RuPassException()

    class InvalidPhoneException(override val cause: Throwable? = null) : RuPassException()

    class PhoneNotSupportedException(
        override val cause: Throwable? = null,
        override val message: String? = null,
    ) : RuPassException()

    class InvalidEmailException(override val cause: Throwable? = null) : RuPassException()

    class ServerException(override val cause: Throwable? = null) : RuPassException()

    class BadRequestException(
        error: Throwable?,
        override val message: String?,
        val isPhoneLogin: Boolean,
        val otpError: OtpError = OtpError.UNKNOWN,
    ) : RuPassException() {
        /**
         * The constructor parameter is named error, so the cause override is assigned here rather
         * than in the parameter list.
         */
        override val cause: Throwable? = error

        enum class OtpError {
            WRONG_CODE,
            CODE_EXPIRED,
            UNKNOWN;

            companion object {
                /**
                 * Matches are exact and case-sensitive; null or any other text, such as "invalid
                 * otp", maps to UNKNOWN.
                 */
                fun fromDetails(details: String?): OtpError = when (details) {
                    "Invalid OTP" -> WRONG_CODE
                    "OTP expired" -> CODE_EXPIRED
                    else -> UNKNOWN
                }
            }
        }
    }

    class TooManyCodeRequestedException(
        override val cause: Throwable?,
        override val message: String?,
    ) : RuPassException()

    /**
     * detailMessage is kept apart from message, so it does not pass through the HTTP body lookup.
     */
    class UserBlockedException(
        override val cause: Throwable?,
        override val message: String?,
        val detailMessage: String? = null,
    ) : RuPassException()

    /**
     * The cause can only be an HttpException, which lets the shared message getter read its error
     * body.
     */
    class UserPhoneExistException(
        cause: HttpException? = null,
        override val message: String? = null,
    ) : RuPassException() {
        override val cause: Throwable? = cause
    }

    class UserEmailExistException(
        cause: HttpException? = null,
        override val message: String? = null,
    ) : RuPassException() {
        override val cause: Throwable? = cause
    }

    class UserNotFoundException(override val cause: Throwable? = null) : RuPassException()

    class UserMustAgreeException(override val cause: Throwable? = null) : RuPassException()

    class InvalidCaptchaException(error: Throwable? = null) : RuPassException() {
        override val cause: Throwable? = error
    }

    class PhoneRegionNotSupportedException(
        override val cause: Throwable? = null,
        override val message: String? = null,
    ) : RuPassException()

    /**
     * Cause is HttpException with a body, returns the body text; with no body or another cause,
     * returns cause.message; with no cause, returns null. string() reads the OkHttp body stream.
     */
    override val message: String?
        get() = (cause as? HttpException)?.response()?.errorBody()?.string() ?: cause?.message
}
