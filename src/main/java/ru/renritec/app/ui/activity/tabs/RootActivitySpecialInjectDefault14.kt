/*
 * Each invoke resolves AnalyticsManager, imported here under the alias AnalyticsTracker, from the
 * component's Koin scope with the captured qualifier and parameters, and returns it as Any.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.analytics.core.manager.AnalyticsManager as AnalyticsTracker

internal class RootActivitySpecialInjectDefault14(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(AnalyticsTracker::class, qualifier, parameters)
    }
}
