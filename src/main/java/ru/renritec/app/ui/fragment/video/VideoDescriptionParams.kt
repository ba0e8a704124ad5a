/*
 * Serializable bundle of a video, its remaining playlist, an optional description response and the
 * isBlack flag.
 */
package ru.renritec.app.ui.fragment.video

import java.io.Serializable

import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubeplayer.model.RtVideo

data class VideoDescriptionParams(
        val video: RtVideo,
        val restPlaylist: ArrayList<RtVideo>,
        val videoDescriptionResponse: RtVideoDescriptionResponse?,
        val isBlack: Boolean
) : Serializable {
    /**
     * True only for a livestream; a null response gives false.
     */
    fun isCommentLess(): Boolean {
        return videoDescriptionResponse?.isLivestream == true
    }
}
