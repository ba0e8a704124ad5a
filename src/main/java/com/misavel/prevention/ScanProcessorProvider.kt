/*
 * Invoking this resolves a ScanProcessor from the Koin root scope with the stored qualifier and
 * parameters cast to ParametersDefinition, which throws on any other type.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class ScanProcessorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): ScanProcessor = component.getKoin().scopeRegistry.rootScope.get<ScanProcessor>(ScanProcessor::class, qualifier, parameters as ParametersDefinition)
}
