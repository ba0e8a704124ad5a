/*
 * Exposes AppConfig to Koin as a definition function: it ignores the scope and parameters and
 * returns whatever owner's appConfigProvider yields.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubecore.config.AppConfig

private class AppConfigFactory(val owner: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, AppConfig> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppConfig = owner.appConfigProvider.get()
}
