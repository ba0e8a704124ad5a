/*
 * Both suspend methods throw NullPointerException on every call, ignoring their arguments, so no
 * list is ever returned and the block is never invoked.
 */
package ru.renritec.rutubecore.manager.nextvideo

import ru.renritec.rutubeplayer.model.RtVideo

class PrevNextVideoPlaylistHelper {

    suspend fun loadPlaylistWithNextVideo(videoId: String): List<RtVideo> {
        throw NullPointerException()
    }

    suspend fun getPrevNextVideoInternal(
        videoId: String,
        block: (element: Pair<RtVideo, RtVideo>) -> Unit
    ) {
        throw NullPointerException()
    }
}
