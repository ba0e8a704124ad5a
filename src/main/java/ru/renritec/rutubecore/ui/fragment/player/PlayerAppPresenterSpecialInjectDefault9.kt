/*
 * Resolves the ContentStartPositionProvider from Koin on each invocation, reading from the
 * component's scope or the root scope, and returns it as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.ContentStartPositionProvider

class PlayerAppPresenterSpecialInjectDefault9(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        // Koin throws if no ContentStartPositionProvider definition matches the qualifier in the
        // chosen scope, so a missing binding shows up only when invoke runs.
        return scope.get(ContentStartPositionProvider::class, qualifier, parameters)
    }
}
