/*
 * Invoking this resolves a FraudPacketSender from the Koin root scope using the stored qualifier;
 * the parameters action is cast to ParametersDefinition and throws if it is not one.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class FraudPacketSenderProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): FraudPacketSender = component.getKoin().scopeRegistry.rootScope.get<FraudPacketSender>(FraudPacketSender::class, qualifier, parameters as ParametersDefinition)
}
