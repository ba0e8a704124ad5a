/*
 * Reports a next-episode button click with label "next_episode". The action is "AUT" when the
 * switch happened automatically and "element_click" when the user pressed the button.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class NextEpisodeButtonClickEvent(
    videoId: String, contentType: String, isAutoTriggered: Boolean, contentId: String?, contentPlaylistId: String?
) : SkipIntroAndTitlesEvent(
    contentId = contentId,
    action = if (isAutoTriggered) "AUT" else "element_click",
    label = "next_episode",
    videoId = videoId,
    contentPlaylistId = contentPlaylistId,
    contentType = contentType
)
