/*
 * Each invoke asks the Koin root scope for a TimedBase by the held qualifier, passing parameters
 * cast to ParametersDefinition, which fails if it is another type.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class TimedBaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): TimedBase = component.getKoin().scopeRegistry.rootScope.get<TimedBase>(TimedBase::class, qualifier, parameters as ParametersDefinition)
}
