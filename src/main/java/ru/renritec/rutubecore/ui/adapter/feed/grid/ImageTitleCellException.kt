package ru.renritec.rutubecore.ui.adapter.feed.grid

/**
 * Private to this file, with no message and no cause.
 */
private class ImageTitleCellException : Exception()
