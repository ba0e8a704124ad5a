/*
 * Turns authorization-method screen callbacks into analytics events sent through the injected
 * provider; each handler builds its own parameter map and sends at once, with no state kept
 * between calls.
 */
package ru.renritec.app.manager.analytics.auth

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.tv.feature.screen.authorization.type.analytics.AuthMethodsEventsHandler

class AuthMethodsAnalyticsManager(
    private val analyticsProvider: AnalyticsProvider
) : AuthMethodsEventsHandler {
    override fun onShowAuthMethodsScreen() {
        // The generic SHOW action is paired with the fixed screen type "auth_index", and that
        // parameter is what marks this screen in the event.
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.SCREEN_SHOW,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SCREEN_TYPE to "auth_index"
            )
        )
    }

    override fun onUserAgreementClick() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.USER_AGREEMENT_CLICK,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK
            )
        )
    }
}
