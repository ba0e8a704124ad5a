/*
 * Lists the inputs a likes store accepts: callers can build Init, LoadEmojiList and Inited, while
 * Error, SetLike and SetLikeSuccess have internal constructors, so only this module can create
 * them.
 */
package ru.renritec.multiplatform.shared.video.likes.store

import ru.renritec.multiplatform.core.mvicore.Action
import ru.renritec.multiplatform.shared.video.likes.models.Emoji

public sealed class LikesStoreAction : Action {
    data class Init(
        val videoId: String,
    ) : LikesStoreAction()


    /**
     * The exception defaults to null, so an error action may carry no cause.
     */
    data class Error internal constructor(
        val exception: Throwable? = null
    ) : LikesStoreAction()

    data class LoadEmojiList(val isLike: Boolean) : LikesStoreAction()

    /**
     * Carries every LikesStoreState field except loading, and both default ids may be null.
     */
    data class Inited(
        val emojiId: Int,
        val positiveCount: Long,
        val negativeCount: Long,
        val positiveEmojis: List<Emoji>,
        val negativeEmojis: List<Emoji>,
        val defaultPositiveId: Int?,
        val defaultNegativeId: Int?,
    ) : LikesStoreAction()

    data class SetLike internal constructor(
        val emojiId: Int,
        val videoId: String,
    ) : LikesStoreAction()

    data class SetLikeSuccess internal constructor(
        val newEmojiId: Int,
        val prevEmojiId: Int,
    ) : LikesStoreAction()

}
