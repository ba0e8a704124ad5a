/*
 * Adapts owner's installUUIDProvider into a Koin definition function, so IInstallUUIDProvider
 * resolves through it; the Koin scope and any parameters passed are ignored.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

private class InstallUUIDProviderFactory(val owner: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, IInstallUUIDProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IInstallUUIDProvider = owner.installUUIDProvider.get()
}
