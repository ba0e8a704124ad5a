/*
 * Reports a click on the watch-intro button, with action "button_click" and label "intro_watch".
 * The video id also fills contentId.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class SeeIntroButtonClickEvent(
    videoId: String, contentPlaylistId: String?, contentType: String
) : SkipIntroAndTitlesEvent(
    contentId = videoId,
    contentPlaylistId = contentPlaylistId,
    action = "button_click",
    label = "intro_watch",
    videoId = videoId,
    contentType = contentType
)
