/*
 * Turns a LikesState into view values: counter text, emoji image URLs, the popup's emoji list and
 * default reactions.
 */
package ru.renritec.multiplatform.shared.video.likes.controller

import ru.renritec.multiplatform.shared.video.likes.models.Emoji
import ru.renritec.multiplatform.shared.video.utils.hitsToString

internal fun LikesState.getCount(): String {
    // A zero or negative count gives an empty string, so no counter is shown; only positive counts
    // go through hitsToString.
    val number = positiveCount.takeIf { it > 0 }

    return number?.let { hitsToString(it) } ?: ""
}

internal fun LikesState.getLikeImage(): String? {
    val selectedEmoji = positiveEmojis.find { it.id == emojiId }

    return selectedEmoji?.url
}

internal fun LikesState.getDislikeImage(): String? {
    val selectedEmoji = negativeEmojis.find { it.id == emojiId }

    return selectedEmoji?.url
}

internal fun LikesState.getEmojiList(): List<EmojiModel> {
    // popupPositive picks which set the popup lists, and entries whose id equals emojiId are
    // marked selected.
    val emojiList = if (popupPositive) positiveEmojis else negativeEmojis

    return emojiList.map {
        EmojiModel(it.id, it.url, selected = it.id == emojiId, contrastColor = it.contrastColor)
    }
}

/**
 * Falls back to the first positive emoji when defaultPositiveId matches none, and returns null
 * only for an empty list.
 */
fun LikesState.getDefaultLike(): Emoji? {
    return (positiveEmojis.find { it.id == defaultPositiveId } ?: positiveEmojis.firstOrNull())
}

fun LikesState.getDefaultDislike(): Emoji? {
    return (negativeEmojis.find { it.id == defaultNegativeId } ?: negativeEmojis.firstOrNull())
}
