/*
 * Maps each click on the user-agreement screen to its own analytics event through the injected
 * provider. All four handlers send the same single CLICK action parameter and differ only in the
 * event type, so the event enum records which link was chosen. No state is held, so the handlers
 * can be called in any order.
 */
package ru.renritec.app.manager.analytics.userAgreement

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.tv.feature.useragreement.analytics.UserAgreementEventHandler

class UserAgreementEventHandlerImpl(
    private val analyticsProvider: AnalyticsProvider
) : UserAgreementEventHandler {

    override fun onAboutUsClick() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.USER_AGREEMENT_ABOUT_US,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK
            )
        )
    }

    /**
     * Shares its name with the authorization screen's handler but sends
     * USER_AGREEMENT_TERMS_OF_USE, which keeps the two clicks apart in analytics.
     */
    override fun onUserAgreementClick() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.USER_AGREEMENT_TERMS_OF_USE,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK
            )
        )
    }

    override fun onConfidentialityClick() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.USER_AGREEMENT_CONFIDENTIALITY,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK
            )
        )
    }

    override fun onLegalInfoClick() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.USER_AGREEMENT_LEGAL_INFORMATION,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK
            )
        )
    }
}
