/*
 * Holds an immutable snapshot of what the likes control shows; every field has a default, so
 * LikesViewState() gives an empty initial state.
 */
package ru.renritec.multiplatform.shared.video.likes.controller

data class LikesViewState(
    val isLike: Boolean = false,
    val emojiList: List<EmojiModel> = emptyList(),
    val popupVisible: Boolean = false,
    val counter: String = "",
    val likeImage: String? = null,
    val dislikeImage: String? = null,
    val interactionBlocked: Boolean = false,
    val animationDelayLike: Long = 0,
    val animationDelayDislike: Long = 0,
    val updateAnimationLike: Boolean = false,
    val updateAnimationDislike: Boolean = false,
)
