package ru.renritec.player.plugin.renritec.analytics.mediascope

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.video.playeranalytics.PlayerHandlersManager

/**
 * Deferred Koin lookup of PlayerHandlersManager with the given qualifier and parameters.
 */
internal class KidsPlayerAnalyticsPluginForClientSpecialInlinedInjectDefault2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<PlayerHandlersManager> {
    /**
     * Uses the component's own scope if it has one, else the Koin root scope. The lookup repeats
     * on every call.
     */
    override fun invoke(): PlayerHandlersManager =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(PlayerHandlersManager::class, qualifier, parameters)
}
