/*
 * Skip-intro click event: videoId fills both leading superclass arguments, followed by playlist,
 * content type, button_click and intro_skip.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

internal class SkipIntroButtonClickEvent(
    videoId: String,
    contentPlaylistId: String?,
    contentType: String,
) : SkipIntroAndTitlesEvent(
    videoId,
    videoId,
    contentPlaylistId,
    contentType,
    "button_click",
    "intro_skip",
)
