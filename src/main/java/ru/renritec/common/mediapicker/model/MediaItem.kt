/*
 * Sealed, so a when over MediaItem must handle both Video and Image, which share contentPath.
 */
package ru.renritec.common.mediapicker.model

sealed interface MediaItem {
    val contentPath: String

    class Video(
        override val contentPath: String,
        val displayName: String,
        /**
         * in ms
         */
        val durationInMs: Long,
        val size: Long?,
    ) : MediaItem

    class Image(
        override val contentPath: String,
        val orientation: Int,
    ) : MediaItem
}
