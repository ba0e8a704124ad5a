/*
 * Wraps a list of vote entries but reads only the first one. Each accessor returns null when the
 * list is null or empty.
 */
package ru.renritec.rutubeapi.network.request.video

import java.util.ArrayList
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtMyLikeStateResponse(
    val results: ArrayList<RtMyLikeInfoInner>? = null,
) : BaseJsonResponse() {

    fun getId(): String? {
        return if (results != null && results.isNotEmpty()) {
            results[0].id
        } else {
            null
        }
    }

    fun getInnerInfo(): RtMyLikeInfoInner? {
        return if (results != null && results.isNotEmpty()) {
            results[0]
        } else {
            null
        }
    }

    /**
     * A null result means either that no entry exists or that the first entry's score is neither 1
     * nor -1.
     */
    fun isLiked(): Boolean? {
        return if (results != null && results.isNotEmpty()) {
            results[0].isLiked()
        } else {
            null
        }
    }
}
