package ru.renritec.player.plugin.renritec.analytics.mediascope

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource.PlayerEventsSource

/**
 * Deferred Koin lookup of PlayerEventsSource with the given qualifier and parameters.
 */
internal class KidsPlayerAnalyticsPluginForClientSpecialInlinedInjectDefault1(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<PlayerEventsSource> {
    /**
     * Uses the component's own scope if it has one, else the Koin root scope. The lookup repeats
     * on every call.
     */
    override fun invoke(): PlayerEventsSource =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(PlayerEventsSource::class, qualifier, parameters)
}
