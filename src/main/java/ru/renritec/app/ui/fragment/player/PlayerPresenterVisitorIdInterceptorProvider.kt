/*
 * Resolves a VisitorIdInterceptor through Koin each time it is invoked, leaving caching and
 * lifetime to the Koin definition.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor

class PlayerPresenterVisitorIdInterceptorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<VisitorIdInterceptor> {
    override fun invoke(): VisitorIdInterceptor {
        // Scoped components resolve in their own scope, and unscoped ones fall back to the root
        // scope reached through getKoin().
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Null defaults for the qualifier and parameters mean the unqualified definition, with no
        // parameters passed to it.
        val instance: VisitorIdInterceptor = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
