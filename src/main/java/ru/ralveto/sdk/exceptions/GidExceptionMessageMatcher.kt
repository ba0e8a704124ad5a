package ru.ralveto.sdk.exceptions

import android.content.Context
import ru.ralveto.sdk.R

/** Class responsible for matching and retrieving localized exception messages based on error code.
 *
 * @property context The Android context for accessing resources.
 */
internal class GidExceptionMessageMatcher(private val context: Context) : IExceptionMessageMatcher {

    /** Gets the localized message for a given error code.
     *
     * @param error The error code string.
     * @return The localized message string corresponding to the error code
     * or a generic error message if no specific match is found.
     */
    override fun getMessage(error: String?): String {
        // A null or unknown code has no map entry and falls back to the generic message.
        val resourceId = ERROR_MAP[error] ?: ERROR_FALLBACK_MESSAGE
        // Resolved through the given context, so the text follows that context's locale
        // configuration.
        return context.getString(resourceId)
    }

    /** Gets a localized message for wait time.
     *
     * @param exception The GidException to process.
     * @return The localized message string corresponding to the wait time.
     */
    override fun getThrottledMessage(exception: GidException, waitSeconds: Int): String {
        // waitSeconds comes in separately because callers take it either from the parsed cooldown
        // or from retryAfterSeconds.
        return GidTimeHandler(error = exception, waitSeconds = waitSeconds).getTimeDescription()
    }

    /**
     * Keys are matched exactly and are case-sensitive, unlike the throttle check in
     * ExceptionFactory. INTERNAL_SERVER_ERROR and INTERNAL_SERVER_ERR share one string. If two
     * constants had equal values, mapOf would keep the later entry.
     */
    private companion object {
        /** Resource ID for the general fallback error message. */
        private val ERROR_FALLBACK_MESSAGE = R.string.gid_error_fallback_message

        /** Map associating error codes with their corresponding resource IDs. */
        private val ERROR_MAP = mapOf(
            GidException.API_EXCEPTION to R.string.gid_error_api_exception,
            GidException.CAPTCHA_IS_NOT_CORRECT to R.string.gid_error_captcha_is_not_correct,
            GidException.CAPTCHA_RATE_LIMIT to R.string.gid_error_captcha_rate_limit,
            GidException.CONFLICT to R.string.gid_error_conflict,
            GidException.EMPTY_PHONE_FIELD to R.string.gid_error_empty_phone_field,
            GidException.EXPIRED_OTP_CODE to R.string.gid_error_expired_otp_code,
            GidException.FIELD_ERRORS to R.string.gid_error_field_errors,
            GidException.INTERNAL_SERVER_ERROR to R.string.gid_error_internal_server_error,
            GidException.INTERNAL_SERVER_ERR to R.string.gid_error_internal_server_error,
            GidException.INVALID_CLIENT to R.string.gid_error_invalid_client,
            GidException.INVALID_GRANT to R.string.gid_error_invalid_grant,
            GidException.INVALID_OTP_CODE to R.string.gid_error_invalid_otp_code,
            GidException.INVALID_PHONE_FIELD to R.string.gid_error_invalid_phone_field,
            GidException.INVALID_REQUEST to R.string.gid_error_invalid_request,
            GidException.INVALID_SCOPE to R.string.gid_error_invalid_scope,
            GidException.INVALID_STATE to R.string.gid_error_invalid_state,
            GidException.NOT_AUTHENTICATED to R.string.gid_error_not_authenticated,
            GidException.NOT_FOUND to R.string.gid_error_not_found,
            GidException.NOT_VALID_METHOD to R.string.gid_error_not_valid_method,
            GidException.VALIDATION_ERROR to R.string.gid_error_validation_error,
            GidException.OTP_ERROR to R.string.gid_error_otp_error,
            GidException.OTP_RATE_LIMIT to R.string.gid_error_otp_rate_limit,
            GidException.PERMISSION_DENIED to R.string.gid_error_permission_denied,
            GidException.REQUEST_ERROR to R.string.gid_error_request_error,
            GidException.REQUEST_CONFLICT to R.string.gid_error_request_conflict,
            GidException.SCOPE_NOT_GRANTED to R.string.gid_error_scope_not_granted,
            GidException.SESSION_NOT_FOUND to R.string.gid_error_session_not_found,
            GidException.TEMPORARILY_UNAVAILABLE to R.string.gid_error_temporarily_unavailable,
            GidException.UNSUPPORTED_GRANT_TYPE to R.string.gid_error_unsupported_grant_type,
            GidException.USED_OTP_CODE to R.string.gid_error_used_otp_code,
            GidException.USER_EXISTS to R.string.gid_error_user_exists,
            GidException.QR_EXPIRED to R.string.gid_error_qr_expired,
        )
    }
}
