/*
 * Lists seven kinds of backend request, covering authentication, token refresh and revocation,
 * score and user info.
 */
package ru.ralveto.sdk.datalayer

enum class BackendPath {
    REQUEST_AUTH_OTP,
    REQUEST_AUTH_CODE,
    REQUEST_OAUTH2_CODE,
    REQUEST_REFRESH,
    REQUEST_REVOKE,
    REQUEST_SCORE,
    REQUEST_USER_INFO
}
