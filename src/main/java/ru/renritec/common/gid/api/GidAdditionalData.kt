/*
 * Serializable holder for optional visitor, session, social source and auth flow strings; every
 * field defaults to null, the two snake_case JSON keys map through SerialName, and computed
 * getters clean the raw strings.
 */
package ru.renritec.common.gid.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.AuthFlow

@Serializable
data class GidAdditionalData(
    val visitorId: String? = null,
    val sessionId: String? = null,
    @SerialName("source_social")
    val sourceSocial: String? = null,
    @SerialName("auth_flow")
    val authFlow: String? = null,
) {

    /**
     * A blank or whitespace-only value becomes null, so " x " yields "x" and "  " yields null.
     */
    val normalizedSourceSocial: String?
        get() = sourceSocial?.trim()?.takeIf { it.isNotEmpty() }

    // Matches the trimmed raw value against the known auth flows, ignoring case.
    val parsedAuthFlow: AuthFlow?
        get() = authFlow
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { normalized ->
                AuthFlow.allFlows.firstOrNull { it.value.equals(normalized, ignoreCase = true) }
            }
}
