/*
 * Turns profile callbacks into calls on AnalyticsProvider.sendEvent, each with a fixed event type
 * and a small map of keys, and keeps no state between calls.
 */
package ru.renritec.app.manager.analytics.profile

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.tv.feature.profile.analytics.ProfileEventsHandler

class ProfileAnalyticsManager(
    private val analyticsProvider: AnalyticsProvider,
) : ProfileEventsHandler {

    /**
     * A null userId is sent as an empty string rather than left out, so the USER_ID key is always
     * present in this map.
     */
    override fun onLogoutClick(userId: Long?) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.AUTHORIZATION,
            mapOf(
                AnalyticsKeys.ACTION to "logout",
                AnalyticsKeys.USER_ID to (userId?.toString() ?: "")
            )
        )
    }

    /**
     * Sends SCREEN_SHOW, not PERSONAL_ACCOUNT; both carry the same SHOW action and differ only in
     * event type.
     */
    override fun onScreenShow() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SCREEN_SHOW,
            mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SHOW)
        )
    }

    override fun onProfileShow() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.PERSONAL_ACCOUNT,
            mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SHOW)
        )
    }

    override fun onUserAgreementClick() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.USER_AGREEMENT_CLICK,
            mapOf(AnalyticsKeys.ACTION to AnalyticsActions.CLICK)
        )
    }
}
