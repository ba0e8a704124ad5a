/*
 * Reports the skip-credits button appearing, with action "element_show" and label "credits_skip".
 * contentId equals the video id.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class ShowSkipTitlesButtonEvent(
    videoId: String, contentPlaylistId: String?, contentType: String
) : SkipIntroAndTitlesEvent(
    contentId = videoId,
    contentPlaylistId = contentPlaylistId,
    action = "element_show",
    label = "credits_skip",
    videoId = videoId,
    contentType = contentType
)
