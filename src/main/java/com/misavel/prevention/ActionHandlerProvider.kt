/*
 * Invoking this resolves an ActionHandler from the Koin root scope, passing the stored qualifier
 * and the parameters action, which is cast to ParametersDefinition and throws otherwise.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class ActionHandlerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): ActionHandler = component.getKoin().scopeRegistry.rootScope.get<ActionHandler>(ActionHandler::class, qualifier, parameters as ParametersDefinition)
}
