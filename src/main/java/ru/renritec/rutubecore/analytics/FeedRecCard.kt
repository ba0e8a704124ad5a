/*
 * Holds one feed card's position, video title and video id; toString lists them with snake_case
 * keys inside brackets.
 */
package ru.renritec.rutubecore.analytics

data class FeedRecCard(
    @JvmField val cardPosition: Int,
    @JvmField val videoTitle: String,
    @JvmField val videoId: String,
) {
    override fun toString(): String =
        "Card [ card_position = $cardPosition," +
                " video_title = $videoTitle," +
                " video_id = $videoId ]"
}
