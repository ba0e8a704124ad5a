package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.GidSdk

/**
 * Paths take GidSdk.apiVersion when the instance is built, so a version change needs a new
 * instance. Auth code and refresh share one endpoint.
 */
internal data class BackendPathProvider(
    val authOtpPath: String = "/api/v${GidSdk.apiVersion.version}/backend/auth",
    val authCodePath: String = "/api/v${GidSdk.apiVersion.version}/backend/oauth/token",
    val refreshPath: String = "/api/v${GidSdk.apiVersion.version}/backend/oauth/token",
    val revokePath: String = "/api/v${GidSdk.apiVersion.version}/backend/oauth/revoke",
    val scorePath: String = "/api/v${GidSdk.apiVersion.version}/backend/score",
    val userinfoPath: String = "/api/v${GidSdk.apiVersion.version}/backend/userinfo"
)
