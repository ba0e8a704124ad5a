/*
 * Builds a chapter banner from a chapter, carrying its name and fractional bounds and turning its
 * start into a whole-number index inside a thumbnail URL.
 */
package ru.renritec.app.ui.view.player.chapters

import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter

data class ChapterBanner(
    val url: String,
    val name: String,
    val start: Float,
    val end: Float,
) {
    companion object {

        private const val VIDEO_DURATION_DIVIDER = 1000

        fun fromVideoChapter(
            chapter: RtVideoChapter,
            thumbnailUrl: String = "",
            videoDuration: Long = 0L,
        ): ChapterBanner {
            // For example, start 0.25, duration 120000 and divider 1000 give 30, so the URL is
            // thumbnailUrl + "/Sec30.jpg?size=m"; toInt truncates, and the default duration gives
            // index 0.
            val url = thumbnailUrl +
                    "/Sec" +
                    "${(chapter.start * videoDuration / VIDEO_DURATION_DIVIDER).toInt()}" +
                    ".jpg?size=m"
            return ChapterBanner(
                url = url,
                name = chapter.name,
                start = chapter.start,
                end = chapter.end
            )
        }
    }
}
