/*
 * Returns the Context registered in Koin on each invoke, taking it from the component's scope when
 * it has one and from the root scope otherwise.
 */
package ru.renritec.app.ui.fragment.player

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlayerPresenterContextProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<Context> {
    override fun invoke(): Context {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The lookup is keyed by the Context type plus the optional qualifier, with the optional
        // parameters handed to its definition.
        val instance: Context = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
