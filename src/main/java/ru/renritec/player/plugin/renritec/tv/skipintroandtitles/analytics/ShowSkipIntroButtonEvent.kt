/*
 * Reports the skip-intro button appearing, with action "element_show" and label "intro_skip". The
 * video id doubles as contentId.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class ShowSkipIntroButtonEvent(
    videoId: String, contentPlaylistId: String?, contentType: String
) : SkipIntroAndTitlesEvent(
    contentId = videoId,
    contentPlaylistId = contentPlaylistId,
    action = "element_show",
    label = "intro_skip",
    videoId = videoId,
    contentType = contentType
)
