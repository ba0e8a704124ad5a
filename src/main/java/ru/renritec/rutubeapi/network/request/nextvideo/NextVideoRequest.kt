/*
 * Requests the end-screen data for one video, parsed into NextVideoResponse, with response-body
 * logging turned on.
 */
package ru.renritec.rutubeapi.network.request.nextvideo

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class NextVideoRequest (private val videoId: String) :  BaseJsonRequest<NextVideoResponse>() {

    /**
     * videoId is inserted into the path as given, and the query always carries limit=0.
     */
    override fun getPath() = "v2/video/end-screen/$videoId/?limit=0"

    override fun needLogResponseBody() = true
}
