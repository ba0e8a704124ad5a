/*
 * Skip-credits click event: videoId fills both leading superclass arguments, followed by playlist,
 * content type, element_click and credits_skip.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class SkipTitlesButtonClickEvent(
    videoId: String,
    contentPlaylistId: String?,
    contentType: String,
) : SkipIntroAndTitlesEvent(
    videoId,
    videoId,
    contentPlaylistId,
    contentType,
    "element_click",
    "credits_skip",
)
