/*
 * Holds the relative backend endpoint paths. Each default embeds the API version that GidSdk
 * reports when the instance is created; for example, version 2 gives /api/v2/backend/auth. The
 * auth-code and refresh requests share the same token path.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.GidSdk

data class BackendPathProvider(
    val authOtpPath: String = "/api/v${GidSdk.getApiVersion().version}/backend/auth",
    val authCodePath: String = "/api/v${GidSdk.getApiVersion().version}/backend/oauth/token",
    val refreshPath: String = "/api/v${GidSdk.getApiVersion().version}/backend/oauth/token",
    val revokePath: String = "/api/v${GidSdk.getApiVersion().version}/backend/oauth/revoke",
    val scorePath: String = "/api/v${GidSdk.getApiVersion().version}/backend/score",
    val userinfoPath: String = "/api/v${GidSdk.getApiVersion().version}/backend/userinfo"
)
