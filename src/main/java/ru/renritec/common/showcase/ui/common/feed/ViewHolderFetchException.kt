/*
 * Exception that wraps a failure while fetching data for a feed view holder.
 */
package ru.renritec.common.showcase.ui.common.feed

internal class ViewHolderFetchException(
    cause: Exception,
    message: String,
) : Exception(message, cause)
