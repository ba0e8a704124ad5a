/*
 * Login outcomes, each with a human-readable label; SUCCESS is the default result
 * KfpService.sendLogin takes.
 */
package com.misavel.prevention.mobile.kit

enum class KfpLoginResult(val value: String) {
    UNKNOWN_ERROR("Unknown error"),
    SUCCESS("Success"),
    INCORRECT_LOGIN("Incorrect login"),
    INCORRECT_PASSWORD("Incorrect password"),
    DROP_CONNECTION("Drop connection"),
    CLOSE_APPLICATION("Close application"),
    AUTH_TIMEOUT("Time out authorization")
}
