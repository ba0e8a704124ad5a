/*
 * Resolves an AnalyticsProvider from Koin on every invoke, with nothing cached, so it can serve
 * wherever a () -> AnalyticsProvider is expected.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.app.manager.analytics.AnalyticsProvider

class PlayerPresenterAnalyticsProviderProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<AnalyticsProvider> {
    override fun invoke(): AnalyticsProvider {
        // A component with its own Koin scope resolves there; any other component falls back to
        // the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        val instance: AnalyticsProvider = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
