/*
 * Reports the watch-intro button appearing, with action "button_show" and label "intro_watch". It
 * pairs with SeeIntroButtonClickEvent and also copies the video id into contentId.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class ShowSeeIntroButtonEvent(
    videoId: String, contentPlaylistId: String?, contentType: String
) : SkipIntroAndTitlesEvent(
    contentId = videoId,
    contentPlaylistId = contentPlaylistId,
    action = "button_show",
    label = "intro_watch",
    videoId = videoId,
    contentType = contentType
)
