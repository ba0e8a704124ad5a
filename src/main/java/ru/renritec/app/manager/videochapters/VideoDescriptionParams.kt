/*
 * Serializable holder for a video, the rest of its playlist, an optional description response and
 * the isBlack flag.
 */
package ru.renritec.app.manager.videochapters

import java.io.Serializable
import java.util.ArrayList
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubeplayer.model.RtVideo

data class VideoDescriptionParams(
    val video: RtVideo,
    val restPlaylist: ArrayList<RtVideo>,
    val videoDescriptionResponse: RtVideoDescriptionResponse?,
    val isBlack: Boolean
) : Serializable {

    /**
     * False when the response is null or not a livestream.
     */
    fun isCommentLess(): Boolean = videoDescriptionResponse?.isLivestream == true
}
