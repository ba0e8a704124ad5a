/*
 * Carries a video's like and dislike counts; each is null unless it is set.
 */
package ru.renritec.rutubeapi.network.request.video

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtLikeInfoResponse(
    val likes: Int? = null,
    val dislikes: Int? = null,
) : BaseJsonResponse()
