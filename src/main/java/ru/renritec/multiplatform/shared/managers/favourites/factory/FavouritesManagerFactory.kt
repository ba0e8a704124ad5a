/*
 * Builds a FavouritesManager from shared services by creating one repository and wiring that
 * single instance into both the paginator and the manager implementation.
 */
package ru.renritec.multiplatform.shared.managers.favourites.factory

import kotlinx.coroutines.CoroutineScope

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.favourites.api.FavouritesRepository
import ru.renritec.multiplatform.shared.managers.favourites.domain.FavoritesPaginator
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Named like the interface, so callers construct a manager as if calling a constructor, while the
 * concrete class stays hidden behind this function.
 */
fun FavouritesManager(managerScope: CoroutineScope,
                      hostProvider: RenritecHostProvider,
                      networkClient: NetworkClient,
                      authorizationManager: AuthorizationManager, ): FavouritesManager {
    val repository = FavouritesRepository(networkClient, hostProvider)
    // The same repository object serves as the paginator's page source and later as the manager's
    // repository, so both see one network client and host.
    val paginator = FavoritesPaginator(hostProvider, repository)
    // Only the implementation receives managerScope and authorizationManager.
    return FavouritesManagerImpl(managerScope, repository, paginator, authorizationManager)
}
