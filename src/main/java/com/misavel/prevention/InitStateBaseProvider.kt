/*
 * Each invoke resolves an InitStateBase from the Koin root scope with the stored qualifier and
 * parameters, the latter cast to ParametersDefinition and throwing otherwise.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class InitStateBaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): InitStateBase = component.getKoin().scopeRegistry.rootScope.get<InitStateBase>(InitStateBase::class, qualifier, parameters as ParametersDefinition)
}
