/*
 * Immutable settings bundle for the SDK that the caller builds and other code reads. Only
 * clientId, backendBaseUrl and scope have no defaults, so callers use named arguments to override
 * just the fields they need.
 */
package ru.ralveto.sdk.objects

import ru.ralveto.sdk.datalayer.BackendPathProvider
import ru.ralveto.sdk.datalayer.IBackendApi

/**
 * As a data class it gets value equality and copy(), so a changed setting means a new copy.
 * backendApiClass takes a class implementing IBackendApi, not an instance.
 */
data class GidConfig(
    val clientId: String,
    val secret: String = "",
    val baseUrl: String = "https://auth.provider.example",
    val backendBaseUrl: String,
    val writeKey: String = "",
    val scope: String,
    val deviceType: String = "MOBILE",
    val loginRedirectUri: String? = null,
    val logoutRedirectUri: String? = null,
    val anchorApps: List<String> = listOf(),
    val clientSecret: String = "secret",
    val cid: String = "",
    val sessionId: String = "",
    val appmetricaDeviceId: String = "",
    val productName: String = "",
    val customHeaders: Map<String, String> = mapOf(),
    val backendPath: BackendPathProvider = BackendPathProvider(),
    val backendApiClass: Class<out IBackendApi>? = null,
    val sentryCapturingEnabled: Boolean = true,
    val enableLogger: Boolean = false,
    val enableLiteApi: Boolean = false,
    val enableAuthProvider: Boolean = false,
    val externalId: String? = null,
    val useKeycloak: Boolean = false,
    val keycloakConfig: KeycloakConfig? = null
)
