/*
 * Lists the one-off events a likes store emits; only ShowEmojiChooser is public, so code outside
 * the module can use just that one.
 */
package ru.renritec.multiplatform.shared.video.likes.store

import ru.renritec.multiplatform.core.mvicore.Effect
import ru.renritec.multiplatform.shared.video.likes.models.Emoji

public sealed class LikesStoreEffect : Effect {

    internal object Inited : LikesStoreEffect()

    internal data class Error internal constructor(
        val exception: Throwable? = null
    ) : LikesStoreEffect()

    public data class ShowEmojiChooser(
        val isLike: Boolean,
        val emojiList: List<Emoji>,
    ) : LikesStoreEffect()
}
