/*
 * Serializable holder for a single nullable Int stored under the name positive.
 */
package ru.renritec.multiplatform.shared.video.reactions.datasourse.response

import kotlinx.serialization.Serializable

@Serializable
data class GetReactionsCountResponse(
    val positive: Int?,
)
