/*
 * Groups video reaction failures into one sealed hierarchy, so a when over it covers every case;
 * the cancel and set failures also carry the reaction involved, possibly null.
 */
package ru.renritec.multiplatform.shared.video.reactions.exceptions

import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

sealed class VideoReactionsException(cause: Throwable?) : Exception(cause) {

    class NotAuthorized(cause: Throwable?) : VideoReactionsException(cause)

    class InitializeVideoReactionsFailed(cause: Throwable?) : VideoReactionsException(cause)

    /**
     * Always passes a null cause, so only the reaction tells what failed.
     */
    class CancelUserReactionFailed(val userReaction: UserReactionToVideo?) : VideoReactionsException(null)

    class SetUserReactionFailed(cause: Throwable? = null, val userReaction: UserReactionToVideo? = null) :
        VideoReactionsException(cause)
}
