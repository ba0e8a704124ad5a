/*
 * Wraps an optional emoji id that is null by default, so SelectedEmoji() holds no id.
 */
package ru.renritec.multiplatform.shared.video.likes.models

data class SelectedEmoji(
    val emojiId: Int? = null,
)
