/*
 * Resolves AppPrefs from Koin on every invocation, taking the scope from the given component, and
 * returns it as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.appprefs.AppPrefs

class PlayerAppPresenterSpecialInjectDefault10(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        // The qualifier selects among several AppPrefs definitions, and null selects the default
        // one; a null parameters lambda means no injection parameters are passed.
        return scope.get(AppPrefs::class, qualifier, parameters)
    }
}
