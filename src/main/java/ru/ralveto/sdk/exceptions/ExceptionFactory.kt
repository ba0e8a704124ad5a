/*
 * Turns an error response body into a GidException and gives it a user-facing
 * localizedDescription. createGidException first runs the body through toJson, which also lifts
 * the first field_errors entry to the top level. It then builds the exception from a blank body,
 * plain text or the JSON fields, and only then calls addLocalizedMessage. addLocalizedMessage
 * checks three cases in order: a cooldown parsed from the message, then errorsDescription, then
 * the injected messageMatcher's text for the error code.
 */
package ru.ralveto.sdk.exceptions

import org.json.JSONObject
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.log.GidLogger

/** Factory class for creating GidException instances.
 */
class ExceptionFactory() {
   
    /**
     * Resolved through GidServiceLocator, so an IExceptionMessageMatcher must be registered there
     * before the first localized message is built.
     */
    private val messageMatcher: IExceptionMessageMatcher by GidServiceLocator.inject()

    /** Adds localized message to a GidException based on the context and specifics of the error.
     *
     * @param exception The GidException to process.
     */
    fun addLocalizedMessage(exception: GidException) {
        // A non-null cooldown takes priority over both description branches below.
        val coolDownOrNull = getCoolDownSeconds(exception)
        when {
            coolDownOrNull != null -> {
                exception.coolDownSeconds = coolDownOrNull
                exception.localizedDescription = messageMatcher.getThrottledMessage(
                    exception = exception,
                    waitSeconds = coolDownOrNull.toInt()
                )
            }

            // Reached only when no cooldown was parsed; a retryAfterSeconds from the body still
            // yields a throttled message here.
            exception.errorsDescription.isNotEmpty() -> {
                if (exception.retryAfterSeconds != GidException.NO_VALUE) {
                    exception.localizedDescription =
                        messageMatcher.getThrottledMessage(exception, exception.retryAfterSeconds)
                } else if (exception.errorDescription.isNotEmpty()) {
                    exception.localizedDescription = exception.errorDescription
                } else {
                    exception.localizedDescription = exception.errorsDescription
                }
            }

            else -> exception.localizedDescription = messageMatcher.getMessage(exception.error)
        }
    }

    /** Creates a GidException instance based on the given response body string.
     *
     * @param bodyString The response body string from which to create the exception.
     * @return The created GidException instance.
     */
    fun createGidException(bodyString: String?): GidException {
        // Returns null for a blank, non-JSON or non-object body (a JSON array fails JSONObject
        // parsing), and that null sends the body down the plain-text path below.
        val json = toJson(bodyString)
        val gidException: GidException

        // A null, empty or whitespace-only body yields a GidException built with its default
        // arguments.
        if (bodyString.isNullOrBlank()) {
            gidException = GidException()
        } else {
            if (json == null) {
                val error = GidException.PLAIN_TEXT_ERROR
                gidException = GidException(
                    error = error,
                    errorDescription = bodyString
                )
            } else {
                // A missing or non-numeric status_code becomes NO_VALUE, which the throttle check
                // and addLocalizedMessage compare against.
                val statusCode = json.optInt("status_code", GidException.NO_VALUE)
                val error = json.optString("error", GidException.EMPTY_VALUE)
                // Falls back to errors_description when error_description is absent, so a body
                // with only errors_description fills both fields with the same text.
                val errorDescription: String = json.optString(
                    "error_description", json.optString(
                        ERRORS_DESCRIPTION, GidException.EMPTY_VALUE
                    )
                )
                val errorsCode = json.optString("errors_code", GidException.EMPTY_VALUE)
                val errorsDescription = json.optString(ERRORS_DESCRIPTION, GidException.EMPTY_VALUE)
                val retryAfterSeconds =
                    json.optInt("retry_after_seconds", GidException.NO_VALUE)
                val captchaId: String = json.optString("captcha_id", GidException.EMPTY_VALUE)
                val captchaImageBase64: String =
                    json.optString("captcha_image_base64", GidException.EMPTY_VALUE)

                gidException = GidException(
                    statusCode = statusCode,
                    error = error,
                    errorDescription = errorDescription,
                    errorsCode = errorsCode,
                    errorsDescription = errorsDescription,
                    retryAfterSeconds = retryAfterSeconds,
                    captchaId = captchaId,
                    captchaImage = captchaImageBase64
                )
            }
        }
        // Runs on every path, so callers always receive the exception with localizedDescription
        // already set.
        addLocalizedMessage(gidException)
        return gidException
    }

    /** Extracts cooldown seconds from the GidException message, if available.
     *
     * @param exception The GidException from which to extract cooldown seconds.
     * @return The cooldown seconds as a Long if found, null otherwise.
     */
    private fun getCoolDownSeconds(exception: GidException): Long? {
        val message = exception.message
        val statusCode = exception.statusCode

        when {
            statusCode == GidException.STATUS_CODE_THROTTLED -> {
                if ((exception.error.equals(
                        GidException.REQUEST_THROTTLED, ignoreCase = true
                    ) || exception.error.equals(
                        GidException.THROTTLED, ignoreCase = true
                    )) && message != null
                ) {
                    // Drops every non-digit character and parses the rest, e.g. a message "Try
                    // again in 30 seconds" becomes "30" and then 30; a message with no digits
                    // becomes "", which gives null.
                    return DIGITAL_REGEX.replace(message, "").toLongOrNull()
                }
            }
        }
        return null
    }

    /** Converts a string to a JSONObject, handling potential nested structures.
     *
     * @param bodyText The string to be converted to a JSONObject.
     * @return The JSONObject if conversion is successful, null otherwise.
     */
    private fun toJson(bodyText: String?): JSONObject? {
        try {
            if (!bodyText.isNullOrBlank()) {
                val jsonObject = JSONObject(bodyText)
                // Flattening example:
                // {"field_errors":[{"field_name":"phone","error_description":"bad"}]} becomes
                // {"field_name":"phone","error_description":"bad"}. Only the first array entry is
                // used.
                if (jsonObject.has(FIELD_ERRORS)) {
                    try {
                        val jsonArray = jsonObject.getJSONArray(FIELD_ERRORS)
                        if (jsonArray.length() > 0) {
                            // If either key is missing, getString throws before any put, so the
                            // object is returned unchanged with field_errors still present.
                            val fieldName = jsonArray.getJSONObject(0).getString(FIELD_NAME)
                            val errorDescription = jsonArray.getJSONObject(0)
                                .getString(ERROR_DESCRIPTION)
                            jsonObject.put(FIELD_NAME, fieldName)
                            jsonObject.put(ERROR_DESCRIPTION, errorDescription)
                            // field_errors is removed only after both values were copied, and an
                            // empty array leaves it in place.
                            jsonObject.remove(FIELD_ERRORS)
                        }
                    } catch (exception: Throwable) {
                        GidLogger.e("Failed to read errorDescription", exception)
                    }
                }
                return jsonObject
            }
            return null
        } catch (_: Throwable) {
            return null
        }
    }

    companion object Fields {
        private const val ERRORS_DESCRIPTION = "errors_description"
        private const val FIELD_NAME = "field_name"
        private const val FIELD_ERRORS = "field_errors"
        private const val ERROR_DESCRIPTION = "error_description"

        /**
         * Matches any single non-digit character, so replacing its matches leaves only the digits.
         */
        private val DIGITAL_REGEX = "[^0-9]".toRegex()
    }
}
