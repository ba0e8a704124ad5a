/*
 * Invoking this looks up an InitializationTask in the Koin root scope by the held qualifier,
 * passing the parameters object cast to ParametersDefinition, which throws on another type.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class InitializationTaskProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): InitializationTask = component.getKoin().scopeRegistry.rootScope.get<InitializationTask>(InitializationTask::class, qualifier, parameters as ParametersDefinition)
}
