/*
 * Returns the SafeModeManager registered in Koin, looked up again on every invoke and never stored
 * here.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager

class PlayerPresenterSafeModeManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<SafeModeManager> {
    override fun invoke(): SafeModeManager {
        // Components carrying their own scope resolve within it; the rest resolve from the root
        // scope of their Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The optional qualifier picks a named definition, and the optional parameters are passed
        // to that definition when it builds the instance.
        val instance: SafeModeManager = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
