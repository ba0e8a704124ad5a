/*
 * Builds GidException objects from HTTP error responses and sets their user-facing description.
 * fromResponse parses the body as JSON and moves the first field_errors entry into top-level
 * field_name and error_description. It then builds the exception from the JSON keys, or builds a
 * connection error when the body is missing, blank or not JSON. Finally it calls
 * applyLocalizedDescription, which takes the text from a throttle cool-down, from the server's
 * descriptions, or from the message matcher supplied by ServiceFactory.
 */
package ru.ralveto.sdk.exceptions;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.ralveto.sdk.datalayer.GidUtils;
import ru.ralveto.sdk.log.GidLogger;

import unnamed.ServiceFactory;
import unnamed.SynchronizedLazy;
import unnamed.StringUtils;
import kotlin.text.Regex;
import unnamed.IntParser;
import kotlin.text.StringsKt;

public final class GidExceptionFactory {

    /**
     * Matches every non-digit character, so replacing the matches with "" keeps only the digits of
     * a throttled message.
     */
    public static final Regex NON_DIGITS = new Regex("[^0-9]");

    public final SynchronizedLazy matcher$delegate;

    public GidExceptionFactory() {
        // The matcher comes from ServiceFactory.EXCEPTION_MESSAGE_MATCHER and is read through
        // getMatcher whenever a description is chosen.
        matcher$delegate = new SynchronizedLazy(ServiceFactory.EXCEPTION_MESSAGE_MATCHER);
    }

    private IExceptionMessageMatcher getMatcher() {
        return (IExceptionMessageMatcher)this.matcher$delegate.getValue();
    }

    /**
     * Picks one description in a fixed order: a cool-down parsed from a throttled message; then,
     * when errors_description is non-empty, the retry_after wait; then error_description; then
     * errors_description; otherwise the matcher's text for the error code.
     */
    public final void applyLocalizedDescription(GidException exception) {
        Long coolDownSeconds;
        String errorMessage = exception.getMessage();
        
        // A message is searched for a cool-down only when the status code is the throttled one and
        // the error equals REQUEST_THROTTLED or THROTTLED, ignoring case.
        if (exception.getStatusCode() == GidException.Companion.getSTATUS_CODE_THROTTLED() && (
            StringsKt.equals(exception.getError(), GidException.Companion.getREQUEST_THROTTLED(), true) || 
            StringsKt.equals(exception.getError(), GidException.Companion.getTHROTTLED(), true)
        ) ? true : false
        ) {
            String result;
            if (errorMessage != null) {
                // keep only the digits of the message as the cool-down
                result = GidExceptionFactory.NON_DIGITS.replace(errorMessage, "");
            } else {
                result = null;
            }
            // "Retry in 45 seconds" leaves "45", giving 45. A message with no digits leaves "", so
            // toLongOrNull returns null and the later branches decide. Digits from separate
            // numbers are joined, so "1 min 20 s" gives 120.
            coolDownSeconds = result != null ? StringsKt.toLongOrNull(result) : null;
        } else {
            Long l = null;
            coolDownSeconds = l;
        }
        
        if (coolDownSeconds != null) {
            exception.setCoolDownSeconds(coolDownSeconds);
            // The parsed Long is stored unchanged, and the matcher receives it narrowed to int.
            exception.setLocalizedDescription(this.getMatcher().getThrottledMessage(exception, (int)coolDownSeconds.longValue()));
        } else if (exception.getErrorsDescription().length() > 0) {
            // A retry_after_seconds other than NO_VALUE takes precedence over both description
            // texts.
            if (exception.getRetryAfterSeconds() != GidException.Companion.getNO_VALUE()) {
                exception.setLocalizedDescription(this.getMatcher().getThrottledMessage(exception, exception.getRetryAfterSeconds()));
            } else if (exception.getErrorDescription().length() > 0) {
                exception.setLocalizedDescription(exception.getErrorDescription());
            } else {
                exception.setLocalizedDescription(exception.getErrorsDescription());
            }
        } else {
            // Reached when no cool-down was found and errors_description is empty; in that case
            // error_description is not used.
            exception.setLocalizedDescription(this.getMatcher().getMessage(exception.getError()));
        }
    }

    public final GidException fromResponse(Integer statusCode, String body) {
        String responseBody = body;
        JSONObject json = null;
        
        // A null or blank body skips parsing and leads to the connection error below.
        if (responseBody != null && !StringUtils.isBlank(responseBody)) {
            try {
                json = new JSONObject(responseBody);
                // Only the first entry of field_errors is used. Its values overwrite any top-level
                // keys of the same names and the array is removed; an empty array is left in
                // place.
                if (json.has("field_errors")) {
                    try {
                        JSONArray fieldErrorsArray = json.getJSONArray("field_errors");
                        
                        if (fieldErrorsArray.length() > 0) {
                            String fieldName = fieldErrorsArray.getJSONObject(0).getString("field_name");
                            String errorDescription = fieldErrorsArray.getJSONObject(0).getString("error_description");
                            json.put("field_name", fieldName);
                            json.put("error_description", errorDescription);
                            json.remove("field_errors");
                        }
                    } catch (Throwable e) {
                        GidLogger.INSTANCE.e("Failed to read errorDescription", e);
                    }
                }
            } catch (Throwable error) {
                json = null;
            }
        } else {
            json = null;
        }
        
        GidException exception;
        String errorMessage;
        if (json == null) {
             String error = GidException.Companion.getCONNECTION_ERROR();
             // The HTTP status appears only in this text, for example "Connection failed: 503";
             // the exception's own status code is NO_VALUE.
             String errorDescription = "Connection failed: " + statusCode;
             int code = 0;
             String server_code = null;
             String field_name = null;
             int cooldown_seconds = 0;
             String captcha_id = null;
             String captcha_image_base64 = null;
             // mask of the parameters left at their defaults
             int bitmask = 249;
             exception = new GidException(GidException.getNO_VALUE(), error, errorDescription, GidException.getEMPTY_VALUE(), GidException.getEMPTY_VALUE(), GidException.getNO_VALUE(), GidException.getEMPTY_VALUE(), GidException.getEMPTY_VALUE());
        } else {
             errorMessage = json.optString("error", "Internal server error");
             String responseBodyString = null;
             if(body == null) {
                responseBodyString = "";
             } else {
                responseBodyString = body;
             }
             String maskedBody = GidUtils.INSTANCE.maskSensitiveData(responseBodyString);
             // Uses error_description first, then errors_description, and otherwise a text with
             // the HTTP status and the masked body, for example "Server returned code 400 with
             // body ...".
             String description = json.optString("error_description", json.optString("errors_description", "Server returned code " + statusCode + " with body " + maskedBody));
            exception = new GidException(
                json.optInt("status_code", statusCode.intValue()),
                errorMessage,
                description,
                json.optString("errors_code", GidException.Companion.getEMPTY_VALUE()),
                json.optString("errors_description", GidException.Companion.getEMPTY_VALUE()),
                json.optInt("retry_after_seconds", GidException.Companion.getNO_VALUE()),
                json.optString("captcha_id", GidException.Companion.getEMPTY_VALUE()),
                json.optString("captcha_image_base64", GidException.Companion.getEMPTY_VALUE())
            );
        }
        // Each exception returned here already has its localized description set.
        applyLocalizedDescription(exception);
        return exception;
    }

}
