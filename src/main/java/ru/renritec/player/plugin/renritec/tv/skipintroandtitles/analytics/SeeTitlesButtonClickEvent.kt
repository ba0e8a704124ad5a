/*
 * Reports a click on the watch-credits button, with action "element_click" and label
 * "credits_watch". contentId repeats the video id.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class SeeTitlesButtonClickEvent(
    videoId: String, contentPlaylistId: String?, contentType: String
) : SkipIntroAndTitlesEvent(
    contentId = videoId,
    contentPlaylistId = contentPlaylistId,
    action = "element_click",
    label = "credits_watch",
    videoId = videoId,
    contentType = contentType
)
