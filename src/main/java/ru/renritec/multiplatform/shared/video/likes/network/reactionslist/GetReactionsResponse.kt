/*
 * Holds the parsed emoji catalogue as positive and negative reaction lists, each with an optional
 * default id. Every parameter has a default, so the class can be built with no arguments.
 */
package ru.renritec.multiplatform.shared.video.likes.network.reactionslist

import com.google.gson.annotations.SerializedName

import ru.renritec.multiplatform.shared.video.likes.network.Reaction
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class GetReactionsResponse(
    @SerializedName("defaultPositiveId")
    val defaultPositiveId: Int? = null,
    @SerializedName("defaultNegativeId")
    val defaultNegativeId: Int? = null,
    @SerializedName("positive")
    val positive: List<Reaction> = emptyList(),
    @SerializedName("negative")
    val negative: List<Reaction> = emptyList()
) : BaseJsonResponse()
