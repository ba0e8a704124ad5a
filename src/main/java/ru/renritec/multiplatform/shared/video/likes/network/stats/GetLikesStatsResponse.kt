/*
 * Holds the vote counts that Gson parses from the stats reply; a count missing from the JSON stays
 * null.
 */
package ru.renritec.multiplatform.shared.video.likes.network.stats

import com.google.gson.annotations.SerializedName

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class GetLikesStatsResponse(
    @SerializedName("positive")
    val positive: Long? = null,
    @SerializedName("negative")
    val negative: Long? = null,
) : BaseJsonResponse()
