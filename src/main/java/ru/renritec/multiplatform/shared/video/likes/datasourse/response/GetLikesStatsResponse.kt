/*
 * Video vote counts; either count is null when the JSON omits it.
 */
package ru.renritec.multiplatform.shared.video.likes.datasourse.response

import kotlinx.serialization.Serializable

@Serializable
data class GetLikesStatsResponse(val positive: Long? = null, val negative: Long? = null)
