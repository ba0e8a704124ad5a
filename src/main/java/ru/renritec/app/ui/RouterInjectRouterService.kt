/*
 * Provider function for a RouterService.
 */
package ru.renritec.app.ui

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import services.RouterService

class RouterInjectRouterService(
    private val scope: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> RouterService {
    /**
     * Each call fetches it from Koin's root scope with the given qualifier and parameters instead
     * of caching a reference.
     */
    override fun invoke(): RouterService =
        scope.getKoin().scopeRegistry.rootScope.get(RouterService::class, qualifier, parameters)
}
