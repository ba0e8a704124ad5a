/*
 * Resolves AutoplayManager from Koin each time it is called, using the component's own scope when
 * it has one, and returns it as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager

class PlayerAppPresenterSpecialInjectDefault12(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // A KoinScopeComponent supplies its own scope; any other component falls back to the root
        // scope held in Koin's scope registry.
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        return scope.get(AutoplayManager::class, qualifier, parameters)
    }
}
