/*
 * Keycloak client settings, where only clientId has no default.
 */
package ru.ralveto.sdk.objects

data class KeycloakConfig(
    val clientId: String,
    val authUrl: String = "https://test-sso-keycloak.k8s-dev.example",
    val realmName: String = "",
    val idpName: String = ""
)
