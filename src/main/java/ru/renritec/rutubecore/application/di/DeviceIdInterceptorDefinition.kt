/*
 * Resolves DeviceIdInterceptor for Koin by calling deviceIdInterceptorProvider.get() on each
 * invocation, so Koin consumers receive the interceptor from the javax.inject provider, whatever
 * parameters they pass.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor

internal class DeviceIdInterceptorDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, DeviceIdInterceptor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DeviceIdInterceptor = provider.deviceIdInterceptorProvider.get()
}
