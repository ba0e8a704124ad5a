/*
 * Wraps a Koin lookup of AutoPlayManager as a no-argument function, so the instance is resolved
 * only when invoke is called.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.interval

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager as AutoPlayManager

/**
 * Qualifier and parameters may be null and go unchanged to Scope.get. Invoke returns Any, so
 * callers must cast the result back.
 */
class IntervalAutoPlayStoreWriterAutoPlayManagerLookup(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override fun invoke() = (if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope)
        .get<AutoPlayManager>(qualifier, parameters)
}
