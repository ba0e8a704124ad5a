/*
 * Each invoke looks up a Clock in the Koin root scope with the stored qualifier and parameters,
 * the latter cast to ParametersDefinition and throwing otherwise.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class ClockProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): Clock = component.getKoin().scopeRegistry.rootScope.get<Clock>(Clock::class, qualifier, parameters as ParametersDefinition)
}
