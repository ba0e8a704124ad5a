/*
 * Provides a zero-argument function that gets the FavoritePlaylistsRepository from Koin at the
 * moment of invocation, so constructing the function object does no resolution.
 */
package ru.renritec.app.ui.fragment.playlist

import ru.renritec.multiplatform.shared.favoriteplaylists.domain.FavoritePlaylistsRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the root Koin scope when invoked.
@OptIn(KoinInternalApi::class)
class TvPlaylistViewModelSpecialInject5<T>(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> T {
    /**
     * The class looked up is always FavoritePlaylistsRepository; every call asks the root scope
     * again with the stored qualifier and parameters.
     */
    override fun invoke(): T =
        thisInject.getKoin().scopeRegistry.rootScope.get(FavoritePlaylistsRepository::class, qualifier, parameters)
}
