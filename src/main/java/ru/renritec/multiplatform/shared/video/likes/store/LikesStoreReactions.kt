// Written from its callers (the phone description's likes controller and its analytics tracker): the user's reaction
// as the store state holds it (the chosen emoji's side; no emoji is -1).
package ru.renritec.multiplatform.shared.video.likes.store

import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

val LikesStoreState.isLiked: Boolean
    get() = positiveEmojis.any { it.id == emojiId }

val LikesStoreState.isDisliked: Boolean
    get() = negativeEmojis.any { it.id == emojiId }

val LikesStoreState.reactionStatus: UserReactionToVideo
    get() = when {
        isLiked -> UserReactionToVideo.POSITIVE
        isDisliked -> UserReactionToVideo.NEGATIVE
        else -> UserReactionToVideo.ABSENCE
    }
