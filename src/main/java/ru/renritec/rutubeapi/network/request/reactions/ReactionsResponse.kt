/*
 * Reply to GetReactionsRequest: the list of reactions, the current user's own reaction if any, and
 * an optional total. In Kotlin construction, the list defaults to empty and the rest to null.
 */
package ru.renritec.rutubeapi.network.request.reactions

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class ReactionsResponse(
    @SerializedName("reactions")
    val reactions: List<Reaction> = emptyList(),
    @SerializedName("user_reaction")
    val userReaction: Reaction? = null,
    @SerializedName("total")
    val total: Int? = null
) : BaseJsonResponse()
