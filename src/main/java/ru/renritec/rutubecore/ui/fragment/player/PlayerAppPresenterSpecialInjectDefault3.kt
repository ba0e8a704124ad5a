/*
 * Resolves IAnalyticsManager through Koin on every call of invoke and hands it back as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.analytics.old.core.manager.IAnalyticsManager

/**
 * Construction only stores what the lookup needs and resolves nothing; the parameters lambda, when
 * given, goes to Koin, which calls it to build the injection parameters.
 */
class PlayerAppPresenterSpecialInjectDefault3(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        return scope.get(IAnalyticsManager::class, qualifier, parameters)
    }
}
