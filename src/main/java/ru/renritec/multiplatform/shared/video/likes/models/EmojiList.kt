/*
 * Positive and negative emoji sets with their default ids; all fields have defaults, so
 * EmojiList() is empty.
 */
package ru.renritec.multiplatform.shared.video.likes.models

data class EmojiList(
    val defaultPositiveId: Int? = null,
    val defaultNegativeId: Int? = null,
    val positive: List<Emoji> = emptyList(),
    val negative: List<Emoji> = emptyList(),
)
