/*
 * Resolves a DeviceIdInterceptor from Koin lazily, on each call rather than at construction, so
 * the lookup happens only when the value is needed.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor

class PlayerPresenterDeviceIdInterceptorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<DeviceIdInterceptor> {
    override fun invoke(): DeviceIdInterceptor {
        // The scope check is made inside invoke, so the component's current scope is read at call
        // time, not when the provider is built.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Qualifier and parameters default to null, which means the unqualified definition with no
        // parameters.
        val instance: DeviceIdInterceptor = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
