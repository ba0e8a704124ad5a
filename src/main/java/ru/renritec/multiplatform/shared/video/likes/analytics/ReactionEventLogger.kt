/*
 * Declares an analytics callback that reports a reaction click with its video id, click kind,
 * current likes state and authorization flag.
 */
package ru.renritec.multiplatform.shared.video.likes.analytics

import ru.renritec.multiplatform.shared.video.likes.controller.ClickInfo
import ru.renritec.multiplatform.shared.video.likes.controller.LikesState

interface ReactionEventLogger {
    fun onInteractWithReactions(
        videoId: String,
        info: ClickInfo,
        state: LikesState,
        isAuthorized: Boolean
    )
}
