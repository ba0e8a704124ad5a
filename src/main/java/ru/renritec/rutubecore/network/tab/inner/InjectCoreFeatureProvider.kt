/*
 * Resolves a CoreFeatureProvider from Koin, passing the qualifier and parameters through. It looks
 * in the component's own scope when the component is a KoinScopeComponent, and in the root scope
 * otherwise.
 */
package ru.renritec.rutubecore.network.tab.inner

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider

internal fun injectCoreFeatureProvider(
    koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): CoreFeatureProvider {
    val koinScope = when (koinComponent) {
        is KoinScopeComponent -> koinComponent.scope
        else -> koinComponent.getKoin().scopeRegistry.rootScope
    }

    return koinScope.get<CoreFeatureProvider>(qualifier, parameters)
}
