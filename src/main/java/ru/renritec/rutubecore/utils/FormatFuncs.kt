/*
 * Formats numbers for display with space-separated digit groups, and joins counts with localized
 * words for subscriptions and videos.
 */
package ru.renritec.rutubecore.utils

import android.content.Context
import ru.renritec.rutubecore.R

fun formatCount(count: Number) = formatNumberWithSpaces(count, 3)

fun formatSubscriptionCount(subscriptionCount: Long, context: Context): String {
    return "${formatCount(subscriptionCount)} ${
        context.resources.getQuantityString(
            R.plurals.subscriptions,
            subscriptionCount.toInt()
        )
    }"
}

/**
 * Works on the reversed characters so groups are counted from the right: 1234567 reverses to
 * 7654321, gets spaces inserted at positions 3 and 7, and reverses back to "1 234 567". A number
 * with at most digitsInGroup characters gets no space.
 */
fun formatNumberWithSpaces(number: Number, digitsInGroup: Int): String {
    val list = mutableListOf<Char>()
    list.addAll(number.toString().toCharArray().toTypedArray())
    list.reverse()
    list.remove(' ')
    // вставляем пробел после каждой группы цифр, считая справа
    var index = 0
    while (index < list.size) {
        index += digitsInGroup
        if (index >= list.size) break
        list.add(index, ' ')
        index++
    }
    list.reverse()
    return String(list.toCharArray())
}

fun formatVideoCount(count: Long, context: Context): String {
    return "${formatCount(count)} ${context.getString(R.string.n_video)}"
}

/**
 * A string that is not a whole number, such as "12a", yields an empty string instead of a label.
 */
fun formatVideoCountSafe(count: String, context: Context): String {
    return count.toLongOrNull()?.let {
        formatVideoCount(count = it, context = context)
    } ?: ""
}
