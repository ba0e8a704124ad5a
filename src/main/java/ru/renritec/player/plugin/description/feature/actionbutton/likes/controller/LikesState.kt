// Written from its callers (LikesControllerImpl builds it, the likes button reads it).
package ru.renritec.player.plugin.description.feature.actionbutton.likes.controller

import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

/** What the likes button shows: the formatted like count (empty for none) and the user's reaction. */
data class LikesState(
    val likesCount: String = "",
    val reactionStatus: UserReactionToVideo = UserReactionToVideo.ABSENCE,
)
