/*
 * Serializable holder for a single nullable Boolean.
 */
package ru.renritec.multiplatform.shared.video.reactions.datasourse.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetUserReactionResponse(
    @SerialName("reaction")
    val isPositive: Boolean?,
)
