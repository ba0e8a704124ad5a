package ru.renritec.player.plugin.renritec.analytics.mediascope

import com.yandex.div2.B1_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource.PlayerEventsSource

/**
 * Deferred Koin lookup of PlayerEventsSource with the given qualifier and parameters.
 */
public class KidsPlayerAnalyticsPluginForClientSpecialInlinedInjectDefault1(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<PlayerEventsSource> {
    /**
     * Uses the component's own scope if it has one, else the one from B1_2.a. The lookup repeats
     * on every call.
     */
    override fun invoke(): PlayerEventsSource =
        (if (component is KoinScopeComponent) component.scope else B1_2.a(component))
            .get(PlayerEventsSource::class, qualifier, parameters)
}
