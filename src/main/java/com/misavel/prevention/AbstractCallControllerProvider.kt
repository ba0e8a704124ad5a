/*
 * Each invocation asks the Koin root scope for an AbstractCallController with the stored qualifier
 * and parameters; the parameters object must also be a ParametersDefinition or the cast throws.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class AbstractCallControllerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): AbstractCallController = component.getKoin().scopeRegistry.rootScope.get<AbstractCallController>(AbstractCallController::class, qualifier, parameters as ParametersDefinition)
}
