package ru.renritec.multiplatform.shared.video.reactions.model

import ru.renritec.multiplatform.shared.video.reactions.datasourse.response.GetUserReactionResponse

/**
 * The user's own reaction to a video: a like, a dislike, or none.
 */
enum class UserReactionToVideo {
    POSITIVE,
    NEGATIVE,
    ABSENCE;

    /**
     * The reaction as the set-reaction request names it: its name in lower case.
     */
    internal fun mapToSetUserReactionNetworkRequestString(): String = name.lowercase()

    internal companion object {
        /**
         * The response's reaction is true for a like and false for a dislike; null means no reaction.
         */
        fun fromResponse(response: GetUserReactionResponse): UserReactionToVideo = when (response.isPositive) {
            true -> POSITIVE
            false -> NEGATIVE
            null -> ABSENCE
        }
    }
}
