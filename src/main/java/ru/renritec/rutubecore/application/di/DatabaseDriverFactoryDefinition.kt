/*
 * Forwards every Koin request for DatabaseDriverFactory to databaseDriverFactoryProvider.get(), so
 * Koin consumers use the factory from the javax.inject provider; the scope and parameters are
 * ignored.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory

internal class DatabaseDriverFactoryDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, DatabaseDriverFactory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DatabaseDriverFactory = provider.databaseDriverFactoryProvider.get()
}
