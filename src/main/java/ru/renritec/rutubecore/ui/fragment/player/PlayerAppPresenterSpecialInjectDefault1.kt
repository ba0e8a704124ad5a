/*
 * Resolves the Store from Koin each time this function object is invoked, and returns it typed as
 * Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.core.mvicore.Store

class PlayerAppPresenterSpecialInjectDefault1(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // A KoinScopeComponent looks up in its own scope; any other component uses the Koin root
        // scope, where only root-level definitions can be found.
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        return scope.get(Store::class, qualifier, parameters)
    }
}
