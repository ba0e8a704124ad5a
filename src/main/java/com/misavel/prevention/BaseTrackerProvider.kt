/*
 * Every invoke resolves a BaseTracker from the Koin root scope with the held qualifier; the
 * parameters object is cast to ParametersDefinition and throws if it is not one.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class BaseTrackerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): BaseTracker = component.getKoin().scopeRegistry.rootScope.get<BaseTracker>(BaseTracker::class, qualifier, parameters as ParametersDefinition)
}
