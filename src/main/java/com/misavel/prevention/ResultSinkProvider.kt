/*
 * Every invoke resolves a ResultSink from the Koin root scope by the stored qualifier; the
 * parameters action is cast to ParametersDefinition and throws otherwise.
 */
package com.misavel.prevention

import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class ResultSinkProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): ResultSink = component.getKoin().scopeRegistry.rootScope.get<ResultSink>(ResultSink::class, qualifier, parameters as ParametersDefinition)
}
