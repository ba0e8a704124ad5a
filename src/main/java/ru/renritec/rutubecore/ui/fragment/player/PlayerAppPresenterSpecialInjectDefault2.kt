/*
 * Looks up the RtNetworkExecutor in Koin whenever it is invoked, using the component's scope or
 * the root scope, and returns it as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

class PlayerAppPresenterSpecialInjectDefault2(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        // Koin throws when no RtNetworkExecutor definition matches the qualifier in the chosen
        // scope, so a missing binding shows up when invoke runs, not at construction.
        return scope.get(RtNetworkExecutor::class, qualifier, parameters)
    }
}
