/*
 * Each invoke asks the Koin root scope for a DisconnectBase by the stored qualifier, passing the
 * parameters action cast to ParametersDefinition, which throws if it is another type.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class DisconnectBaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): DisconnectBase = component.getKoin().scopeRegistry.rootScope.get<DisconnectBase>(DisconnectBase::class, qualifier, parameters as ParametersDefinition)
}
