/*
 * Looks up an ErrorStateBase in the Koin root scope on every invoke, with the held qualifier and
 * the parameters object cast to ParametersDefinition, which must succeed.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class ErrorStateBaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): ErrorStateBase = component.getKoin().scopeRegistry.rootScope.get<ErrorStateBase>(ErrorStateBase::class, qualifier, parameters as ParametersDefinition)
}
