/*
 * Holds visitor, session and social-source values decoded from JSON, whose source key is
 * source_social.
 */
package ru.renritec.common.gid.manager

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalData(
    val visitorId: String,
    val sessionId: String,
    @SerialName("source_social")
    val sourceSocial: String,
)
