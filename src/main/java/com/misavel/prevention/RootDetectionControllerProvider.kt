/*
 * Looks up a RootDetectionController in the Koin root scope whenever invoked, using the held
 * qualifier and the parameters object, which must also be a ParametersDefinition for the cast.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class RootDetectionControllerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): RootDetectionController = component.getKoin().scopeRegistry.rootScope.get<RootDetectionController>(RootDetectionController::class, qualifier, parameters as ParametersDefinition)
}
