/*
 * Supplies ResourcesProvider to Koin as a definition function returning owner's
 * resourceProviderProvider result, with the scope and parameters left unused.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.core.ResourcesProvider

private class ResourcesProviderFactory(val owner: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, ResourcesProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ResourcesProvider = owner.resourceProviderProvider.get()
}
