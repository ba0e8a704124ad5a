/*
 * Describes one vote entry. isLiked maps score 1 to true and -1 to false, and returns null for
 * anything else, including 0 or a missing score.
 */
package ru.renritec.rutubeapi.network.request.video

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtMyLikeInfoInner(
    val id: String? = null,
    val score: Int? = null,
    val reason: String? = null,
): BaseJsonResponse() {

    fun isLiked(): Boolean? {
        return when (score) {
            -1 -> false
            1 -> true
            else -> null
        }
    }
}
