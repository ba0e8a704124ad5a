/*
 * Resolves the PlayerPlaylistRepository from Koin whenever it is invoked, choosing the scope by
 * the kind of component it was built with.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository

class PlayerPresenterPlayerPlaylistRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<PlayerPlaylistRepository> {
    override fun invoke(): PlayerPlaylistRepository {
        // A scoped component looks in its own scope first, which can hold definitions the root
        // scope lacks; a plain component uses only the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The instance is typed as PlayerPlaylistRepository, and the optional qualifier and
        // parameters narrow and feed that lookup.
        val instance: PlayerPlaylistRepository = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
