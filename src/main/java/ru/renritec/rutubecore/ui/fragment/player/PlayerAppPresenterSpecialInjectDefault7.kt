/*
 * Resolves PopupNotificationManager through Koin on each invocation and returns it typed as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager

class PlayerAppPresenterSpecialInjectDefault7(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope; any other KoinComponent falls back to
        // the root scope taken from Koin's scope registry.
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        return scope.get(PopupNotificationManager::class, qualifier, parameters)
    }
}
