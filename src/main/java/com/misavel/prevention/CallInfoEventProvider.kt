/*
 * Resolves a CallInfoEvent from the Koin root scope whenever invoked, by the stored qualifier,
 * passing the parameters action cast to ParametersDefinition; that cast throws if the object is
 * another type.
 */
package com.misavel.prevention

import com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoEvent
import unnamed.NoArgAction
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

internal class CallInfoEventProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier,
    private val parameters: NoArgAction
) : NoArgAction {
    override fun invoke(): CallInfoEvent = component.getKoin().scopeRegistry.rootScope.get<CallInfoEvent>(CallInfoEvent::class, qualifier, parameters as ParametersDefinition)
}
