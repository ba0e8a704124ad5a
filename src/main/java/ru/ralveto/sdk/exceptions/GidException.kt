/*
 * A runtime exception that carries the details of a failed request: an HTTP status, an error code
 * and description, a second code and description pair, a retry delay and captcha data. Every
 * constructor argument has a default, so callers pass only what they know. The message given to
 * RuntimeException is errorDescription, so getMessage returns it. The companion object holds the
 * sentinel values used as those defaults and the string codes an error can carry.
 */
package ru.ralveto.sdk.exceptions

/**
 * The val fields are fixed at construction, while retryAfterSeconds, captchaId and captchaImage
 * are var and can be filled in after the exception is created.
 */
class GidException(
    val statusCode: Int = NO_VALUE,

    val error: String = EMPTY_VALUE,
    val errorDescription: String = UNKNOWN_EXCEPTION_DESCRIPTION,
    val errorsCode: String = EMPTY_VALUE,
    val errorsDescription: String = EMPTY_VALUE,

    var retryAfterSeconds: Int = NO_VALUE,

    var captchaId: String = EMPTY_VALUE,

    var captchaImage: String = EMPTY_VALUE

) : RuntimeException(errorDescription) {

    /**
     * These are not constructor parameters, so they stay null until a holder of the exception
     * assigns them.
     */
    var coolDownSeconds: Long? = null
    var localizedDescription: String? = null

    companion object {

        /**
         * NO_VALUE (-1) and EMPTY_VALUE ("") mark a field as unset, so a real status of -1 or an
         * empty code cannot be told apart from a missing one.
         */
        @JvmStatic
        val NO_VALUE = -1
        @JvmStatic
        val EMPTY_VALUE = ""

        @JvmStatic
        val STATUS_CODE_THROTTLED = 429

        @JvmStatic
        val API_EXCEPTION = "api_exception"
        /**
         * The error of a body that is no JSON object; its text is the description.
         */
        @JvmStatic
        val PLAIN_TEXT_ERROR = "plain_text_error"
        @JvmStatic
        val CAPTCHA_IS_NOT_CORRECT = "captcha-is-not-correct"
        @JvmStatic
        val CAPTCHA_RATE_LIMIT = "captcha-rate-limit"
        @JvmStatic
        val CONFLICT = "conflict"
        @JvmStatic
        val EMPTY_PHONE_FIELD = "empty_phone_field"
        @JvmStatic
        val EXPIRED_OTP_CODE = "expired_otp_code"
        @JvmStatic
        val FIELD_ERRORS = "field-errors"
        /**
         * These two are distinct strings, one with underscores and one with hyphens, so a check on
         * the code must name the spelling it expects.
         */
        @JvmStatic
        val INTERNAL_SERVER_ERROR = "internal_server_error"
        @JvmStatic
        val INTERNAL_SERVER_ERR = "internal-server-error"
        @JvmStatic
        val INVALID_CLIENT = "invalid_client"
        @JvmStatic
        val INVALID_GRANT = "invalid_grant"
        @JvmStatic
        val INVALID_OTP_CODE = "invalid_otp_code"
        @JvmStatic
        val INVALID_PHONE_FIELD = "invalid_phone_field"
        @JvmStatic
        val INVALID_REQUEST = "invalid_request"
        @JvmStatic
        val INVALID_SCOPE = "invalid_scope"
        @JvmStatic
        val INVALID_STATE = "invalid-state"
        @JvmStatic
        val NOT_AUTHENTICATED = "not_authenticated"
        @JvmStatic
        val NOT_FOUND = "not_found"
        @JvmStatic
        val NOT_VALID_METHOD = "not-valid-method"
        @JvmStatic
        val VALIDATION_ERROR = "validation_error"
        @JvmStatic
        val OTP_ERROR = "otp-error"
        @JvmStatic
        val OTP_RATE_LIMIT = "otp-rate-limit"
        @JvmStatic
        val PERMISSION_DENIED = "permission_denied"
        @JvmStatic
        val REQUEST_ERROR = "request_error"
        @JvmStatic
        val ERROR = "error"
        @JvmStatic
        val REQUEST_THROTTLED = "request_throttled"
        @JvmStatic
        val REQUEST_CONFLICT = "request_conflict"
        @JvmStatic
        val SCOPE_NOT_GRANTED = "scope_not_granted"
        @JvmStatic
        val SESSION_NOT_FOUND = "session-not-found"
        @JvmStatic
        val TEMPORARILY_UNAVAILABLE = "temporarily_unavailable"
        @JvmStatic
        val THROTTLED = "throttled"
        @JvmStatic
        val UNSUPPORTED_GRANT_TYPE = "unsupported_grant_type"
        @JvmStatic
        val USED_OTP_CODE = "used_otp_code"
        @JvmStatic
        val USER_EXISTS = "user_exists"
        @JvmStatic
        val QR_EXPIRED = "qr_expired"
        @JvmStatic
        val INVALID_CLIENT_ID = "invalid_client_id"
        @JvmStatic
        val CLIENT_NOT_FOUND = "client-not-found"

        /**
         * UNKNOWN_EXCEPTION_DESCRIPTION is the default errorDescription and so also the default
         * exception message.
         */
        @JvmStatic
        val API_EXCEPTION_DESCRIPTION = "Gid API error"
        @JvmStatic
        val UNKNOWN_EXCEPTION_DESCRIPTION = "Unknown error"

        @JvmStatic
        val CONNECTION_ERROR = "connection_error"
    }
}
