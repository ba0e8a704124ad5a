package ru.renritec.common.platformservices.environment.api

/**
 * Part W: whether a platform's services can be used, in the app's own terms; the Google check maps
 * each Play services status code to the entry of the same name and any other code to UNKNOWN.
 */
enum class ConnectionResult {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SIGN_IN_REQUIRED,
    INVALID_ACCOUNT,
    RESOLUTION_REQUIRED,
    NETWORK_ERROR,
    INTERNAL_ERROR,
    SERVICE_INVALID,
    DEVELOPER_ERROR,
    LICENSE_CHECK_FAILED,
    CANCELED,
    TIMEOUT,
    INTERRUPTED,
    API_UNAVAILABLE,
    SIGN_IN_FAILED,
    SERVICE_UPDATING,
    SERVICE_MISSING_PERMISSION,
    RESTRICTED_PROFILE,
    RESOLUTION_ACTIVITY_NOT_FOUND,
    API_DISABLED,
    API_DISABLED_FOR_CONNECTION,
    UNKNOWN,
}
