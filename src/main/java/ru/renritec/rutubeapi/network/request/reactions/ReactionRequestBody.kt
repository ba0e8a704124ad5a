/*
 * JSON body for reaction votes, written as {"reaction_id": id}.
 */
package ru.renritec.rutubeapi.network.request.reactions

import com.google.gson.annotations.SerializedName

data class ReactionRequestBody(
    @SerializedName("reaction_id")
    val reactionId: Int
)
