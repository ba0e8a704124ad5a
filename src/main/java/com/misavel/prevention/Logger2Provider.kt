/*
 * Resolves a Logger2 from the Koin root scope on every invoke, using the stored qualifier and
 * parameters cast to ParametersDefinition, which must succeed.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class Logger2Provider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): Logger2 = component.getKoin().scopeRegistry.rootScope.get<Logger2>(Logger2::class, qualifier, parameters as ParametersDefinition)
}
