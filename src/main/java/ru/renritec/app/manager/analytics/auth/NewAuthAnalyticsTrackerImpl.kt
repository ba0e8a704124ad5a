/*
 * Sends a success analytics event for each login or registration result through a tracker that
 * Koin injects lazily on first use. The result's isPhone flag picks the phone or email source, and
 * every other result type is ignored.
 */
package ru.renritec.app.manager.analytics.auth

import analytics.AnalyticsTracker
import ru.renritec.rutubecore.manager.analytics.auth.NewAuthAnalyticsTracker
import authresult.AuthResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.manager.analytics.auth.RuPassAnalyticsEvent.RuPassSource

internal class NewAuthAnalyticsTrackerImpl : NewAuthAnalyticsTracker, KoinComponent {

    private val tracker: AnalyticsTracker by inject()

    override fun trackAuthResult(result: AuthResult) {
        when (result) {
            is AuthResult.Login -> {
                // Any result whose isPhone is false gets the email source, so no third source can
                // be reported.
                if (result.isPhone) {
                    tracker.track(RuPassAnalyticsEvent.Login.Success(source = RuPassSource.PHONE))
                } else {
                    tracker.track(RuPassAnalyticsEvent.Login.Success(source = RuPassSource.EMAIL))
                }
            }

            is AuthResult.Registration -> {
                if (result.isPhone) {
                    tracker.track(RuPassAnalyticsEvent.Registration.Success(source = RuPassSource.PHONE))
                } else {
                    tracker.track(RuPassAnalyticsEvent.Registration.Success(source = RuPassSource.EMAIL))
                }
            }

            else -> {}
        }
    }
}
