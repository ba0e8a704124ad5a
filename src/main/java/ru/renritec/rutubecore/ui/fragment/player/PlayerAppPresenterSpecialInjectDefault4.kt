/*
 * Fetches the AuthorizationManager from Koin each time it is invoked, returning it as Any for the
 * caller to cast.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

class PlayerAppPresenterSpecialInjectDefault4(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // The scope is chosen on every call: a KoinScopeComponent uses its own scope, and any
        // other component uses the Koin root scope.
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        return scope.get(AuthorizationManager::class, qualifier, parameters)
    }
}
