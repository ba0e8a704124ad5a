/*
 * Holds the likes store's state: the selected emoji id, the counts and emoji lists for both sides,
 * optional default ids and a loading flag.
 */
package ru.renritec.multiplatform.shared.video.likes.store

import ru.renritec.multiplatform.core.mvicore.State
import ru.renritec.multiplatform.shared.video.likes.models.Emoji

public data class LikesStoreState(
    val emojiId: Int,
    val positiveCount: Long,
    val negativeCount: Long,
    val positiveEmojis: List<Emoji>,
    val negativeEmojis: List<Emoji>,
    val defaultPositiveId: Int? = null,
    val defaultNegativeId: Int? = null,
    val loading: Boolean,
) : State
