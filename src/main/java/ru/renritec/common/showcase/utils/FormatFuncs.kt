/*
 * Formats counts with spaces between digit groups and appends a localized subscription or video
 * label.
 */
package ru.renritec.common.showcase.utils

import android.content.Context
import ru.renritec.core.ResourcesProvider

/**
 * формирует число с пробелами
 */
fun formatCount(count: Number) = formatNumberWithSpaces(count, 3)

/**
 * Picks the plural form of the subscriptions resource for the count, so 1500 becomes "1 500"
 * followed by the form for 1500.
 */
fun formatSubscriptionCountByContext(subscriptionCount: Long, context: Context) =
    "${formatCount(subscriptionCount)} ${context.resources.getQuantityString(R.plurals.subscriptions, subscriptionCount.toInt())}"

fun formatSubscriptionCountByResourcesProvider(subscriptionCount: Long, resourcesProvider: ResourcesProvider) =
    "${formatCount(subscriptionCount)} ${resourcesProvider.getQuantityString(R.plurals.subscriptions, subscriptionCount.toInt())}"

/**
 * @param digitsInGroup - количество цифр в формируемой группе
 */
fun formatNumberWithSpaces(number: Number, digitsInGroup: Int): String {
    val spaceChar = ' '
    val charList = mutableListOf<Char>()
    charList.addAll(number.toString().toCharArray().toMutableList())
    charList.reverse()
    charList.remove(spaceChar)

    // Works on the reversed digits and inserts a space after each full group: 1234567 reversed is
    // 7654321, spaces go in at indices 3 and 7, and reversing back gives 1 234 567.
    var i = 0
    while (i < charList.size) {
        i += digitsInGroup
        if (i >= charList.size) {
            break
        }
        charList.add(i, spaceChar)
        i++
    }
    charList.reverse()
    return String(charList.toCharArray())
}

fun formatVideoCount(count: Long, context: Context) = "${formatCount(count)} ${context.getString(R.string.n_video)}"
/**
 * Text that is not a whole number, such as 12.5, yields an empty string instead of throwing.
 */
fun formatVideoCountSafe(count: String, context: Context) = count.toLongOrNull()?.let { formatVideoCount(it, context) } ?: ""
