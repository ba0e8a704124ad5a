/*
 * Resolves the VideoProgressManager from Koin each time it is invoked, reading from the
 * component's scope or the root scope, and returns it as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager

class PlayerAppPresenterSpecialInjectDefault5(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        // The qualifier picks one VideoProgressManager definition when several exist, and null
        // picks the default; parameters are forwarded to Koin unchanged, null included.
        return scope.get(VideoProgressManager::class, qualifier, parameters)
    }
}
