/*
 * Defines the fixed analytics events of the showcase screens as subclasses of one abstract base.
 * Each subclass pins the action, group, category, label and context values and takes only a
 * channel id and the screen name at creation. The base forwards everything to AnalyticsEvent.
 * Events that carry a channel attach its id as a single extra parameter, keyed by the companion
 * constant.
 */
package ru.renritec.app.ui.fragment.showcase.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent
import kotlin.Pair as EventParam

/**
 * The super call passes arguments by position in a different order from this constructor's
 * parameters, with action before group, so edits there must keep AnalyticsEvent's order. Extra
 * params are spread into the base as key/value pairs.
 */
internal abstract class ShowcaseEvent(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
    screenName: String? = null,
    vararg params: EventParam<String, Any?>,
) : AnalyticsEvent(forceEventName, eventAction, eventGroup, eventCategory, eventLabel, eventContext, screenName, *params) {
    /**
     * Click events fix group "event" and context "kanal" and differ only in action, category and
     * label.
     */
    class ChannelReportClick(
        channelId: String,
        screenName: String,
    ) : ShowcaseEvent(
            eventAction = "element_click",
            eventGroup = "event",
            eventCategory = "content",
            eventLabel = "pozhalovatsya",
            eventContext = "kanal",
            screenName = screenName,
            params = arrayOf(EventParam(commonParamChannelId, channelId)),
        )

    class ChannelSubscribeClick(
        channelId: String,
        screenName: String,
    ) : ShowcaseEvent(
            eventAction = "button_click",
            eventGroup = "event",
            eventCategory = "subscribe",
            eventLabel = "podpisatsya",
            eventContext = "kanal",
            screenName = screenName,
            params = arrayOf(EventParam(commonParamChannelId, channelId)),
        )

    /**
     * Sends no channel id parameter at all, since this event takes only the screen name.
     */
    class ChannelSubscribeClickNotAuthorized(
        screenName: String,
    ) : ShowcaseEvent(
            eventAction = "button_click",
            eventGroup = "event",
            eventCategory = "auth",
            eventLabel = "voiti",
            eventContext = "podpisatsya",
            screenName = screenName,
        )

    class ChannelUnsubscribeClick(
        channelId: String,
        screenName: String,
    ) : ShowcaseEvent(
            eventAction = "button_click",
            eventGroup = "event",
            eventCategory = "subscribe",
            eventLabel = "otpisatsya",
            eventContext = "kanal",
            screenName = screenName,
            params = arrayOf(EventParam(commonParamChannelId, channelId)),
        )

    /**
     * Forces the event name and fills only the group and screen name. The channel id may be null,
     * in which case the channel_id pair is still sent with a null value.
     */
    class ScreenShown(
        channelId: String? = null,
        screenName: String,
    ) : ShowcaseEvent(
            forceEventName = "pageview",
            eventGroup = "pageview",
            eventCategory = null,
            eventAction = null,
            eventLabel = null,
            eventContext = null,
            screenName = screenName,
            params =
                arrayOf(
                    EventParam(commonParamChannelId, channelId),
                ),
        )

    /**
     * Success events leave eventContext at its null default, unlike the click events.
     */
    class SuccessChannelSubscribe(
        channelId: String,
        screenName: String,
    ) : ShowcaseEvent(
            eventAction = "success",
            eventGroup = "event",
            eventCategory = "subscribe",
            eventLabel = "podpiska",
            screenName = screenName,
            params = arrayOf(EventParam(commonParamChannelId, channelId)),
        )

    /**
     * Same category as the subscribe success event; only the label tells the two apart.
     */
    class SuccessChannelUnsubscribe(
        channelId: String,
        screenName: String,
    ) : ShowcaseEvent(
            eventAction = "success",
            eventGroup = "event",
            eventCategory = "subscribe",
            eventLabel = "otpiska",
            screenName = screenName,
            params = arrayOf(EventParam(commonParamChannelId, channelId)),
        )

    companion object {
        // Shared key for the channel id parameter in every event that carries a channel.
        private const val commonParamChannelId = "channel_id"
    }
}
