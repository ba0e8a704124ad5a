package ru.renritec.rutubecore.ui.adapter.feed.grid

/**
 * The cell presenter's report of a failed bind, with no message; the failure is its cause.
 */
internal class ImageTitleCellException(cause: Throwable) : Exception(cause)
