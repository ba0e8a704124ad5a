/*
 * Returns the ThemeModeDelegate resolved through Koin, looked up again on each call of invoke and
 * typed as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.thememode.api.ThemeModeDelegate

class PlayerAppPresenterSpecialInjectDefault11(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    /**
     * Each invoke repeats the lookup, so whether the same ThemeModeDelegate comes back each time
     * depends on whether its Koin definition is single or factory.
     */
    override fun invoke(): Any {
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        return scope.get(ThemeModeDelegate::class, qualifier, parameters)
    }
}
