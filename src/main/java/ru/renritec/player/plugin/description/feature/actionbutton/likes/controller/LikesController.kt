// Written from its callers (the phone description's likes button, DescriptionFeatureActionButtonLikes, and LikesControllerImpl).
package ru.renritec.player.plugin.description.feature.actionbutton.likes.controller

import kotlinx.coroutines.flow.StateFlow

/** The likes button's controller: the video's like count and the user's reaction, and what a tap on like or dislike does. */
interface LikesController {
    val state: StateFlow<LikesState>

    /** Loads the video's likes and follows the store from now on. */
    fun init(videoId: String)

    fun onReactionClicked(isLike: Boolean)

    /** Stops following the store (the video is gone). */
    fun clear()
}
