/*
 * Provider function for a FeatureService.
 */
package ru.renritec.app.ui

import features.FeatureService
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RouterInjectFeatureService(
    private val scope: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FeatureService {
    /**
     * Every call looks it up in Koin's root scope with the optional qualifier and parameters;
     * lookup is deferred until invoke runs.
     */
    override fun invoke(): FeatureService =
        scope.getKoin().scopeRegistry.rootScope.get(FeatureService::class, qualifier, parameters)
}
