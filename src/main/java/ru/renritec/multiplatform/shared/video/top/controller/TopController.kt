// Written from its callers (the phone description's Top button; topModuleKmm binds TopControllerImpl to it): the video's
// "Top" rating as the button shows and toggles it.
package ru.renritec.multiplatform.shared.video.top.controller

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface TopController {
    val state: StateFlow<TopState>

    /** One-off messages and the sign-in request. */
    val events: SharedFlow<TopControllerEvent>

    /** Opens the rating of another video (loads the signed-in user's rating from the host). */
    fun update(isLiked: Boolean, isDisliked: Boolean, descriptionId: String, videoId: String, authorId: String?)

    fun isChecked(): Boolean

    /** Sets or removes the rating (a guest is asked to sign in). */
    fun onClick()

    fun clear()
}
