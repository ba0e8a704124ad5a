/*
 * Looks up KeepScreenManager in Koin every time it is invoked and returns it typed as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.keepscreenmanager.KeepScreenManager

class PlayerAppPresenterSpecialInjectDefault8(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    /**
     * Nothing is cached here, so each call repeats the lookup; whether the same KeepScreenManager
     * comes back depends on whether its Koin definition is single or factory.
     */
    override fun invoke(): Any {
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        return scope.get(KeepScreenManager::class, qualifier, parameters)
    }
}
