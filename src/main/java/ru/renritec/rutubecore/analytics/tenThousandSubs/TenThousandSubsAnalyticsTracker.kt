/*
 * Logs taps on a channel's ten-thousand-subscribers badge, for either its icon or its text. Each
 * tap is sent to both analytics managers: a map-based event goes to the old IAnalyticsManager,
 * then a typed AnalyticsEvent goes to the new one. Both lateinit managers must be assigned before
 * either method runs.
 */
package ru.renritec.rutubecore.analytics.tenThousandSubs

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.old.core.manager.IAnalyticsManager

class TenThousandSubsAnalyticsTracker {
    lateinit var analyticsManagerNew: AnalyticsManager
    lateinit var analyticsManagerOld: IAnalyticsManager

    fun onTenThousandSubsIconClick(channelId: Long?) {
        analyticsManagerOld.sendEvent(
            eventName = "channel",
            parameters = mapOf(
                "action" to "click_ten_icon",
                "channel_id" to channelId.toString(),
                "cid" to analyticsManagerOld.installIdString,
                "user_id" to analyticsManagerOld.userIdString,
            )
        )
        val event = IconClickEvent(channelId = channelId)
        analyticsManagerNew.trackEvent(event)
    }

    fun onTenThousandSubsTextClick(channelId: Long?) {
        analyticsManagerOld.sendEvent(
            eventName = "channel",
            parameters = mapOf(
                "action" to "click_personal_pages",
                "channel_id" to channelId.toString(),
                "cid" to analyticsManagerOld.installIdString,
                "user_id" to analyticsManagerOld.userIdString,
            ),
        )
        val event = TextClickEvent(channelId = channelId)
        analyticsManagerNew.trackEvent(event)
    }

    sealed class TenThousandSubsEvent(
        channelId: Long?,
        eventLabel: String,
    ) : AnalyticsEvent(
        eventAction = "button_click",
        eventGroup = "event",
        eventCategory = "content",
        eventLabel = eventLabel,
        eventContext = "kanal",
        screenName = channelId?.let { "/channel/$it" },
        params = *arrayOf(
            "channel_id" to channelId
        )
    )

    /**
     * The two subclasses differ only in their label. Action, context, screen and params all come
     * from TenThousandSubsEvent.
     */
    class IconClickEvent(channelId: Long?): TenThousandSubsEvent(channelId = channelId, eventLabel = "desyat_tysyach")
    class TextClickEvent(channelId: Long?): TenThousandSubsEvent(channelId = channelId, eventLabel = "personal_pages")


}
