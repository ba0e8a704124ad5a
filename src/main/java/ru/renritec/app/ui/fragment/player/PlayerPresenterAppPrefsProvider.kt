/*
 * Looks up AppPrefs through Koin each time it is invoked, using the qualifier and parameters fixed
 * at construction.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.appprefs.AppPrefs

class PlayerPresenterAppPrefsProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<AppPrefs> {
    override fun invoke(): AppPrefs {
        // Scoped components use their own scope, so scope-bound definitions are visible; plain
        // components use the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier selects the unqualified AppPrefs definition, and null parameters pass
        // none to it.
        val instance: AppPrefs = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
