/*
 * Defines the analytics events sent from the playlist screen as subclasses of AnalyticsEvent. Each
 * subclass fixes the group, category, action and label, and attaches channel and playlist ids as
 * extra params. The base class only forwards its arguments, spreading the vararg pairs into the
 * parent's params.
 */
package ru.renritec.app.ui.fragment.playlist.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * eventGroup is the only parameter without a default, so every subclass must name one.
 */
abstract class PlaylistEvent(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
    screenName: String? = null,
    vararg params: Pair<String, Any>
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
    params = *params
) {

    /**
     * The only event with a forced name; it carries no category, action or label, only the
     * playlist id.
     */
    class ScreenShown(
        playlistId: String,
        screenName: String
    ) : PlaylistEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = screenName,
        params = *arrayOf(
            "content_playlist_id" to playlistId
        )
    )

    /**
     * Differs from SuccessChannelUnsubscribe only in its label, podpiska versus otpiska; neither
     * success event sets an event context.
     */
    class SuccessChannelSubscribe(
        channelId: String,
        playlistId: String,
        screenName: String
    ) : PlaylistEvent(
        eventGroup = "event",
        eventCategory = "subscribe",
        eventAction = "success",
        eventLabel = "podpiska",
        screenName = screenName,
        params = *arrayOf(
            "channel_id" to channelId,
            "content_playlist_id" to playlistId
        )
    )

    class SuccessChannelUnsubscribe(
        channelId: String,
        playlistId: String,
        screenName: String
    ) : PlaylistEvent(
        eventGroup = "event",
        eventCategory = "subscribe",
        eventAction = "success",
        eventLabel = "otpiska",
        screenName = screenName,
        params = *arrayOf(
            "channel_id" to channelId,
            "content_playlist_id" to playlistId
        )
    )

    /**
     * Click events share the subscribe category with the success events, but they use the
     * button_click action and set eventContext to CONTEXT_VALUE.
     */
    class ChannelSubscribeClick(
        channelId: String,
        playlistId: String,
        screenName: String
    ) : PlaylistEvent(
        eventGroup = "event",
        eventCategory = "subscribe",
        eventAction = "button_click",
        eventLabel = "podpisatsya",
        eventContext = CONTEXT_VALUE,
        screenName = screenName,
        params = *arrayOf(
            "channel_id" to channelId,
            "content_playlist_id" to playlistId
        )
    )

    /**
     * Has the same shape as ChannelSubscribeClick and is told apart only by the label otpisatsya.
     */
    class ChannelUnsubscribeClick(
        channelId: String,
        playlistId: String,
        screenName: String
    ) : PlaylistEvent(
        eventGroup = "event",
        eventCategory = "subscribe",
        eventAction = "button_click",
        eventLabel = "otpisatsya",
        eventContext = CONTEXT_VALUE,
        screenName = screenName,
        params = *arrayOf(
            "channel_id" to channelId,
            "content_playlist_id" to playlistId
        )
    )

    companion object {
        // Context string attached to both click events.
        const val CONTEXT_VALUE = "playlist"
    }

}
