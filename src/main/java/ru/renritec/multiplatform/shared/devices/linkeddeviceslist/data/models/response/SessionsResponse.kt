/*
 * Holds the current session and a session list; either one decodes as null when missing from the
 * JSON.
 */
package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.models.response

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionsResponse(
    val current: SessionResponse? = null,
    val sessions: List<SessionResponse>? = null,
)
