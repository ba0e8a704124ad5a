/*
 * Resolves IMainAppAnalyticsLogger from Koin whenever it is invoked, using the component's scope
 * when it has one, and returns it as Any.
 */
package ru.renritec.rutubecore.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger

class PlayerAppPresenterSpecialInjectDefault6(
   private val component: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    /**
     * The return type is Any because the class implements () -> Any, so a caller needs a cast to
     * use the result as IMainAppAnalyticsLogger.
     */
    override fun invoke(): Any {
        val scope = component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
        return scope.get(IMainAppAnalyticsLogger::class, qualifier, parameters)
    }
}
