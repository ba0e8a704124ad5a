/*
 * Forwards Koin requests for RtNetworkExecutor to owner's networkExecutorProvider; the definition
 * ignores its scope and parameters, so lifetime follows that provider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

private class RtNetworkExecutorFactory(val owner: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, RtNetworkExecutor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RtNetworkExecutor = owner.networkExecutorProvider.get()
}
