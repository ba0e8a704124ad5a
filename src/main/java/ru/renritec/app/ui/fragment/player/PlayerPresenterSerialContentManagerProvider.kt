/*
 * Resolves the SerialContentManager from Koin on each invoke, from the component's own scope when
 * it has one and from the root scope otherwise.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager

class PlayerPresenterSerialContentManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<SerialContentManager> {
    override fun invoke(): SerialContentManager {
        // The scope is chosen at call time, so a scoped component's current scope is the one read.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Any qualifier and parameters given at construction are applied here, the same ones on
        // every call.
        val instance: SerialContentManager = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
