/*
 * Reports the watch-credits button appearing, with action "element_show" and label
 * "credits_watch". contentId is set to the video id.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class ShowSeeTitlesButtonEvent(
    videoId: String, contentPlaylistId: String?, contentType: String
) : SkipIntroAndTitlesEvent(
    contentId = videoId,
    contentPlaylistId = contentPlaylistId,
    action = "element_show",
    label = "credits_watch",
    videoId = videoId,
    contentType = contentType
)
