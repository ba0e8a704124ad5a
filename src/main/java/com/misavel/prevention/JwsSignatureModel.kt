/*
 * Serializable form of one JWS signature entry, with protectedPart read and written under the JSON
 * key "protected".
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwsSignatureModel(
    @SerialName("protected")
    val protectedPart: String,
    val signature: String,
    val header: JwsHeaderModel
)
