/*
 * Resolves a DeviceDataSender from the Koin root scope every time it is invoked, using the held
 * qualifier and parameters cast to ParametersDefinition, failing if the cast cannot succeed.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class DeviceDataSenderProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): DeviceDataSender = component.getKoin().scopeRegistry.rootScope.get<DeviceDataSender>(DeviceDataSender::class, qualifier, parameters as ParametersDefinition)
}
