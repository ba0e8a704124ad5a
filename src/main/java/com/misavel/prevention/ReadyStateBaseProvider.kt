/*
 * Fetches a ReadyStateBase from the Koin root scope each time it is invoked, with the held
 * qualifier and parameters cast to ParametersDefinition, throwing if the cast fails.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class ReadyStateBaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): ReadyStateBase = component.getKoin().scopeRegistry.rootScope.get<ReadyStateBase>(ReadyStateBase::class, qualifier, parameters as ParametersDefinition)
}
