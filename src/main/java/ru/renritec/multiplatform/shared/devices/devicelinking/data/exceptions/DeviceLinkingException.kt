/*
 * A sealed hierarchy of device-linking failures, each exposing an error type and an event context
 * string for the caller to report; cases that pass no values keep the constructor defaults, and
 * only Unknown fills errorMessage.
 */
package ru.renritec.multiplatform.shared.devices.devicelinking.data.exceptions

sealed class DeviceLinkingException(
    val errorType: String = "undefind",
    val eventContext: String = "chto_to_slomalos",
    val errorMessage: String? = null,
) : Exception() {
    object InvalidCode : DeviceLinkingException(
        errorType = "code_wrong",
        eventContext = "nevernyi_kod",
    )

    object ExpiredCode : DeviceLinkingException(
        errorType = "code_expire",
        eventContext = "kod_ustarel",
    )

    object DeviceLimitExceeded : DeviceLinkingException(
        errorType = "limit",
        eventContext = "limit_5_ustroistv",
    )

    object InvalidRequest : DeviceLinkingException(
        errorType = "device",
        eventContext = "smart_tv",
    )

    /**
     * Passes no arguments, so it carries the default strings and a null errorMessage.
     */
    object MultipassMissingUserCode : DeviceLinkingException()

    class Unknown(
        errorMessage: String
    ) : DeviceLinkingException(errorMessage = errorMessage)
}
