/*
 * Builds the settings panel's analytics events through the one private helper: each public
 * function adds its own extra pairs on top of the shared video, element and content type entries.
 * The caller passes the event name as action, so a function's name does not fix the name that is
 * sent. ComplaintClicked is the only one without channel_id and is_casting; it carries is_shorts
 * instead.
 */
package ru.renritec.player.main.analytics.playersettings

import ru.renritec.analytics.core.ContentType
import ru.renritec.app.manager.analytics.AEvent

/**
 * The player settings panel's analytics events (written from their caller, [PlayerSettingsAnalyticsTracker]):
 * each is an [AEvent] named by its action, with the video, the element and its content type as parameters.
 */
internal object PlayerSettingsEvent {

    /**
     * For example, SettingsShown("v1", "el", "shown", type, "c1", false) gives the event "shown"
     * with video_id=v1, element=el, content_type=type.paramValue, channel_id=c1 and
     * is_casting=false, five entries in all.
     */
    fun SettingsShown(videoId: String, element: String, action: String, type: ContentType, channelId: String, isCasting: Boolean) =
        event(action, videoId, element, type, "channel_id" to channelId, "is_casting" to isCasting)

    fun SubtitlesClicked(videoId: String, element: String, action: String, type: ContentType, channelId: String, isCasting: Boolean, pagesFrom: String) =
        event(action, videoId, element, type, "channel_id" to channelId, "is_casting" to isCasting, "pages_from" to pagesFrom)

    fun ComplaintClicked(videoId: String, element: String, action: String, type: ContentType, pagesFrom: String, isShorts: Boolean) =
        event(action, videoId, element, type, "pages_from" to pagesFrom, "is_shorts" to isShorts)

    fun SubtitleLanguageSelected(videoId: String, element: String, action: String, type: ContentType, channelId: String, isCasting: Boolean, language: String) =
        event(action, videoId, element, type, "channel_id" to channelId, "is_casting" to isCasting, "language" to language)

    fun SubtitlesUnavailable(videoId: String, element: String, action: String, type: ContentType, channelId: String, isCasting: Boolean, state: String) =
        event(action, videoId, element, type, "channel_id" to channelId, "is_casting" to isCasting, "state" to state)

    /**
     * Map plus adds the extra pairs after the base map, so an extra pair with a base key would
     * replace that entry. No caller here repeats a base key.
     */
    private fun event(action: String, videoId: String, element: String, type: ContentType, vararg extra: Pair<String, Any?>) =
        AEvent(action, parameters = mapOf("video_id" to videoId, "element" to element, "content_type" to type.paramValue) + extra)
}
