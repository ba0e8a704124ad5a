/*
 * Supplies PangolinPathProvider to Koin by delegating each resolution to owner's
 * pangolinPathProviderProvider; the scope and parameters Koin passes in are never read.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider

private class PangolinPathProviderFactory(val owner: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, PangolinPathProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PangolinPathProvider = owner.pangolinPathProviderProvider.get()
}
