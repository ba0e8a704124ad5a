package subscriptionbuttonanalytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.rutubecore.analytics.subscriptionBtn.SubscriptionBtnLogger

/**
 * Sends the subscription button's presses and outcomes to the analytics manager. The feed cells
 * and the playlist screen send their own button events through [analyticsManager].
 */
class SubscriptionBtnLoggerImpl(val analyticsManager: AnalyticsManager) : SubscriptionBtnLogger {

    override fun onSubscribedSuccess(channelId: Long?, playListId: String?, videoId: String?, screen: String?) {
        analyticsManager.trackEvent(
            SubscriptionButtonEvent(channelId, "podpiska", null, playListId, videoId, screen, "success")
        )
    }

    override fun onUnsubscribedSuccess(channelId: Long?, playListId: String?, videoId: String?, screen: String?) {
        analyticsManager.trackEvent(
            SubscriptionButtonEvent(channelId, "otpiska", null, playListId, videoId, screen, "success")
        )
    }

    override fun onChannelSubClick(channelId: Long?) {
        analyticsManager.trackEvent(SubscriptionButtonEvent(channelId, "podpisatsya"))
    }

    override fun onChannelUnsubClick(channelId: Long?) {
        analyticsManager.trackEvent(SubscriptionButtonEvent(channelId, "otpisatsya"))
    }
}
