package ru.renritec.player.merging.exceptions

/**
 * A failure inside the merging player while it changes its playlist.
 */
class MergingPlayerException(message: String, cause: Throwable? = null) : Exception(message, cause)
