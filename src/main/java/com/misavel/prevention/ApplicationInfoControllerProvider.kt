/*
 * Looks up an ApplicationInfoController in the Koin root scope on every invoke, using the held
 * qualifier and parameters; a parameters object that is not a ParametersDefinition fails the cast.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class ApplicationInfoControllerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): ApplicationInfoController = component.getKoin().scopeRegistry.rootScope.get<ApplicationInfoController>(ApplicationInfoController::class, qualifier, parameters as ParametersDefinition)
}
