/*
 * Resolves VisitorIdInterceptor for Koin by delegating each invoke call to
 * visitorIdInterceptorProvider.get(), so Koin consumers get the interceptor from the javax.inject
 * provider.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor

internal class VisitorIdInterceptorDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, VisitorIdInterceptor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VisitorIdInterceptor = provider.visitorIdInterceptorProvider.get()
}
