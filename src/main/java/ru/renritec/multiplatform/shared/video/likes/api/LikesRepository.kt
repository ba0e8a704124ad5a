/*
 * Declares suspend operations that read a video's like stats and selected emoji, fetch the emoji
 * list, and set or delete a like, each returning a Result.
 */
package ru.renritec.multiplatform.shared.video.likes.api

import ru.renritec.multiplatform.shared.video.likes.models.EmojiList
import ru.renritec.multiplatform.shared.video.likes.models.LikesStats
import ru.renritec.multiplatform.shared.video.likes.models.SelectedEmoji

interface LikesRepository {
    suspend fun getLikesStats(videoId: String): Result<LikesStats>

    suspend fun getLike(videoId: String): Result<SelectedEmoji>

    suspend fun getEmojiList(): Result<EmojiList>

    suspend fun setLike(emojiId: Int, videoId: String): Result<Unit>

    suspend fun deleteLike(videoId: String): Result<Unit>
}
