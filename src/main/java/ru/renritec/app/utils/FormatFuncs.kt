/*
 * Formats counts for display by spacing digits in groups of three and appending a label from
 * resources.
 */
package ru.renritec.app.utils

import android.content.Context
import ru.renritec.app.R

fun formatCount(count: Number) = formatNumberWithSpaces(count, 3)

fun formatSubscriptionCount(subscriptionCount: Long, context: Context) = "${formatCount(subscriptionCount)} ${context.resources.getQuantityString(R.plurals.subscriptions, subscriptionCount.toInt())}"

fun formatNumberWithSpaces(number: Number, digitsInGroup: Int): String{
	// Characters are reversed so that groups are counted from the last digit
	val list = ArrayList<Char>()
	list.addAll(number.toString().toCharArray().toTypedArray())
	list.reverse()
	list.remove(' ')
	var i = 0
	while (i < list.size){
		// Example: 1234567 reverses to 7654321, gets spaces at indexes 3 and 7, and reverses back
		// to 1 234 567; the break avoids a leading space when the digit count is a multiple of the
		// group size.
		i += digitsInGroup
		if (i>=list.size) break
		list.add(i,' ')
		i++
	}
	list.reverse()
	return list.toCharArray().let { String(it) }
}

fun formatVideoCount(count: Long, context: Context) = "${formatCount(count)} ${context.getString(R.string.n_video)}"
