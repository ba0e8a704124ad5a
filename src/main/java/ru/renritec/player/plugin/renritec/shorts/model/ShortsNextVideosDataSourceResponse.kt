/*
 * Models a decoded next-videos reply: a nullable list of results, each possibly holding a video,
 * plus a required integer batch type.
 */
package ru.renritec.player.plugin.renritec.shorts.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShortsNextVideosDataSourceResponse(
    val results: List<Result>?,
    @SerialName("batch_type")
    val batchType: Int,
) {
    @Serializable
    data class Result(
        val video: Video?,
    ) {
        /**
         * Decoding fails if a present video lacks id, while origin_type may be JSON null.
         */
        @Serializable
        data class Video(
            val id: String,
            @SerialName("origin_type")
            val originType: String?,
        )
    }
}
