package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import analytics.AnalyticsTracker
import di.Qualifier
import ru.renritec.player.mediasession.multiple.StringResources

/**
 * Holds only the arguments; the AnalyticsTracker lookup waits until invoke runs, not until
 * construction.
 */
class RootActivityInject18(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker = StringResources.getKoinScope(componentCallbacks).get(
        AnalyticsTracker::class,
        qualifier,
        parameters
    )
}
