/*
 * Forwards Koin requests for FavouritesManager to favouriteManagerProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager

internal class FavouritesManagerDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<FavouritesManager?>(2), (Scope, ParametersHolder) -> FavouritesManager? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FavouritesManager? {
        // Neither argument is read; the nullable result is whatever favouriteManagerProvider.get()
        // returns on this call.
        return provider.favouriteManagerProvider.get()
    }
}
