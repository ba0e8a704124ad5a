/*
 * Sends a screen_show event through AnalyticsProvider when the paid subscriptions screen or the
 * more-subscriptions screen is shown.
 */
package ru.renritec.app.manager.analytics.paidsubscriptions

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventsHandler

/**
 * Both handlers send the same action and the screen type "my_paid"; only the SCREEN_NAME value, a
 * Russian display title, tells the two screens apart.
 */
class PaidSubscriptionsAnalyticsManager(
    @JvmField val analyticsProvider: AnalyticsProvider,
) : PaidSubscriptionsEventsHandler {
    override fun onSubscriptionsShown() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.SCREEN_SHOW,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SCREEN_TYPE to "my_paid",
                AnalyticsKeys.SCREEN_NAME to "Платные подписки",
            )
        )
    }
    /**
     * Same event and keys as onSubscriptionsShown, differing only in SCREEN_NAME.
     */
    override fun onMoreSubscriptionsShown() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.SCREEN_SHOW,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SCREEN_TYPE to "my_paid",
                AnalyticsKeys.SCREEN_NAME to "Больше подписок",
            )
        )
    }
}
