/*
 * Resolves a BaseEventTask from the Koin root scope each time it is invoked, with the stored
 * qualifier and parameters cast to ParametersDefinition, which throws on another type.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class BaseEventTaskProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): BaseEventTask = component.getKoin().scopeRegistry.rootScope.get<BaseEventTask>(BaseEventTask::class, qualifier, parameters as ParametersDefinition)
}
