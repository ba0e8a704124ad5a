/*
 * Reports the next-episode button appearing. Unlike the click event, it sends null for both
 * contentId and contentType.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class NextEpisodeButtonShowEvent(videoId: String, contentPlaylistId: String?) : SkipIntroAndTitlesEvent(
    contentId = null,
    contentPlaylistId = contentPlaylistId,
    action = "element_show",
    label = "next_episode",
    videoId = videoId,
    contentType = null
)
