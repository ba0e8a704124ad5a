/*
 * Provides a RecommendationUrlProvider on demand by asking Koin for it on each invoke, so no
 * instance is resolved until the function is called.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider

class PlayerPresenterRecommendationUrlProviderProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<RecommendationUrlProvider> {
    override fun invoke(): RecommendationUrlProvider {
        // Which scope is used depends on the component type: its own scope when it is a
        // KoinScopeComponent, the root scope otherwise.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // With a null qualifier the default RecommendationUrlProvider definition is chosen, and
        // null parameters mean none are supplied.
        val instance: RecommendationUrlProvider = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
