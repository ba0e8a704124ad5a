/*
 * Each invoke resolves an analytics manager from the component's Koin scope; because
 * AnalyticsTracker is an import alias, the lookup key is the AnalyticsManager class itself, not a
 * separate type.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import ru.renritec.analytics.core.manager.AnalyticsManager as AnalyticsTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RootActivityInject18(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker = componentCallbacks.getKoinScope().get(
        AnalyticsTracker::class,
        qualifier,
        parameters
    )
}
