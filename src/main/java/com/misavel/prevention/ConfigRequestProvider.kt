/*
 * Fetches a ConfigRequest from the Koin root scope on each invoke, with the stored qualifier and
 * parameters cast to ParametersDefinition, which throws on any other type.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class ConfigRequestProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): ConfigRequest = component.getKoin().scopeRegistry.rootScope.get<ConfigRequest>(ConfigRequest::class, qualifier, parameters as ParametersDefinition)
}
