/*
 * On each invoke, fetches a BaseSessionWithState from the Koin root scope by the stored qualifier,
 * handing over the parameters action cast to ParametersDefinition, which must succeed.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class BaseSessionWithStateProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): BaseSessionWithState = component.getKoin().scopeRegistry.rootScope.get<BaseSessionWithState>(BaseSessionWithState::class, qualifier, parameters as ParametersDefinition)
}
