/*
 * Forwards stub-screen analytics to an IMainAppAnalyticsLogger that Koin resolves lazily on first
 * use. Both entry points reduce their arguments to two event-name strings and call the same logger
 * method, so a Type/Actions pair and a StubScreen/StubAction pair are logged the same way.
 */
package ru.renritec.rutubecore.analytics.stub

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import stubanalytics.StubAction
import stubanalytics.StubScreen

class StubAnalyticImpl: StubAnalytic, KoinComponent {
    private val mainAppAnalyticsLogger by inject<IMainAppAnalyticsLogger>()

    override fun onStubEvent(type: StubAnalytic.Type, action: StubAnalytic.Actions) {
        mainAppAnalyticsLogger.onStubEvent(type.eventName, action.eventName)
    }

    override fun track(screen: StubScreen, action: StubAction) {
        mainAppAnalyticsLogger.onStubEvent(screen.eventName, action.eventName)
    }
}
